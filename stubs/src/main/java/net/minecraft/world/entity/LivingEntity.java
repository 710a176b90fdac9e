// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<String, AttributeInstance> attributes = new HashMap<>();
    private float health;
    public float yBodyRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = AttributeSupplier.DEFAULTS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes for entity type " + type);
        supplier.values().forEach((attribute, value) -> this.attributes.put(attribute, new AttributeInstance(value)));
        this.health = this.getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0D).add(Attributes.MOVEMENT_SPEED, 0.7D);
    }

    public AttributeInstance getAttribute(String attribute) { return this.attributes.get(attribute); }
    public double getAttributeValue(String attribute) { return this.attributes.get(attribute).getValue(); }
    public float getHealth() { return this.health; }
    public float getMaxHealth() { return (float) this.getAttributeValue(Attributes.MAX_HEALTH); }

    @Override
    public boolean isAlive() { return super.isAlive() && this.health > 0; }
    public boolean isBaby() { return false; }

    /**
     * Takes off the raw amount at once, with none of Minecraft's armor, invulnerability window or
     * hurt cooldown.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (!this.isAlive()) return false;
        this.health = Math.max(0.0F, this.health - amount);
        if (this.health == 0.0F) this.die(source);
        return true;
    }

    /**
     * Removes the entity at once, while Minecraft keeps it for a death animation before removal.
     */
    public void die(DamageSource source) {
        this.dropCustomDeathLoot((ServerLevel) this.level(), source, true);
        this.discard();
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}

    /** The plain host keeps the head in line with the body. */
    public void clampHeadRotationToBody() { this.setYHeadRot(this.getYRot()); }

    protected SoundEvent getAmbientSound() { return null; }
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
}
