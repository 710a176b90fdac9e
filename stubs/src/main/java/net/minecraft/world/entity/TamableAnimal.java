// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private UUID ownerUUID;
    private boolean tame, orderedToSit;
    private byte lastEntityEvent;
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public void tame(Player player) { this.setTame(true, true); this.setOwnerUUID(player.getUUID()); }
    public boolean isTame() { return this.tame; }
    /**
     * Ignores the side-effects flag, which in Minecraft runs the changes that taming makes to
     * attributes.
     */
    public void setTame(boolean tame, boolean applyTamingSideEffects) { this.tame = tame; }
    public UUID getOwnerUUID() { return this.ownerUUID; }
    public void setOwnerUUID(UUID ownerUUID) { this.ownerUUID = ownerUUID; }
    public LivingEntity getOwner() { return this.ownerUUID == null ? null : this.level().getPlayerByUUID(this.ownerUUID); }
    public boolean isOwnedBy(LivingEntity entity) { return entity.getUUID().equals(this.ownerUUID); }
    public boolean isOrderedToSit() { return this.orderedToSit; }
    public void setOrderedToSit(boolean orderedToSit) { this.orderedToSit = orderedToSit; }

    /**
     * Only remembers the event, while Minecraft's version shows taming particles for events 6 and
     * 7.
     */
    @Override
    public void handleEntityEvent(byte event) { this.lastEntityEvent = event; }
    public byte getLastEntityEvent() { return this.lastEntityEvent; }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Owner", this.ownerUUID);
        tag.put("Sitting", this.orderedToSit);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.ownerUUID = tag.getUUID("Owner");
        this.tame = this.ownerUUID != null;
        this.orderedToSit = tag.getBoolean("Sitting");
    }
}
