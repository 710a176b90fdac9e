// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private static int lastId;
    private final int id = ++lastId;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    /** Seeded from the level's random source, so a seeded level makes its entities' choices repeat. */
    protected final Random random;
    protected final SynchedEntityData entityData;
    public double xo, yo, zo;
    public float yRotO;
    private double x, y, z;
    private double motionX, motionY, motionZ;
    private float yRot, xRot, yHeadRot;
    private boolean removed;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.random = new Random(level.random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public int getId() { return this.id; }
    public UUID getUUID() { return this.uuid; }
    public EntityType<?> getType() { return this.type; }
    public Level level() { return this.level; }
    public Random getRandom() { return this.random; }
    /**
     * Returns the item registry itself, not Minecraft's access to all registries.
     */
    public Registry<Item> registryAccess() { return BuiltInRegistries.ITEM; }
    public double getX() { return this.x; }
    public double getY() { return this.y; }
    public double getZ() { return this.z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void moveTo(double x, double y, double z) {
        this.setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
    }

    public void setDeltaMovement(double x, double y, double z) { this.motionX = x; this.motionY = y; this.motionZ = z; }

    /** Applies this tick's motion; the flat ground stops the entity again right after. */
    protected void move() {
        this.setPos(this.x + this.motionX, this.y + this.motionY, this.z + this.motionZ);
        this.setDeltaMovement(0, 0, 0);
    }

    public float getYRot() { return this.yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return this.xRot; }
    public float getYHeadRot() { return this.yHeadRot; }
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
    public float getScale() { return 1.0F; }
    public float getBbHeight() { return this.type.height * this.getScale(); }

    public AABB getBoundingBox() {
        double half = this.type.width * this.getScale() / 2;
        return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + this.getBbHeight(), this.z + half);
    }

    public float distanceTo(Entity other) {
        double dx = this.x - other.x, dy = this.y - other.y, dz = this.z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public BlockPos blockPosition() { return BlockPos.containing(this.x, this.y, this.z); }
    public boolean isAlive() { return !this.removed; }
    public boolean isRemoved() { return this.removed; }
    public void discard() { this.removed = true; }

    /**
     * Spawns an item even for an empty stack or on the client, while Minecraft returns null in
     * both cases.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        ItemEntity item = new ItemEntity(this.level, this.x, this.y, this.z, stack);
        this.level.addFreshEntity(item);
        return item;
    }

    public void handleEntityEvent(byte event) {}
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean startRiding(Entity vehicle, boolean force) {
        // Refuses riding only oneself directly, while Minecraft also refuses a vehicle that this
        // entity carries, however indirectly.
        if (vehicle == this || vehicle == this.vehicle || (!force && !vehicle.canAddPassenger(this))) return false;
        this.stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (this.vehicle != null) {
            this.vehicle.passengers.remove(this);
            this.vehicle = null;
        }
    }

    public boolean isPassenger() { return this.vehicle != null; }
    public Entity getVehicle() { return this.vehicle; }
    public List<Entity> getPassengers() { return List.copyOf(this.passengers); }
    public boolean hasPassenger(Entity entity) { return this.passengers.contains(entity); }
    protected boolean canAddPassenger(Entity passenger) { return this.passengers.isEmpty(); }

    public void positionRider(Entity passenger, MoveFunction moveFunction) {
        moveFunction.accept(passenger, this.x, this.y + this.getBbHeight(), this.z);
    }

    public void rideTick() {
        this.tick();
        if (this.vehicle != null) this.vehicle.positionRider(this, Entity::setPos);
    }

    /**
     * Only records the last position and yaw, while Minecraft's base tick also handles fire,
     * water, portals and more.
     */
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        this.yRotO = this.yRot;
    }

    /**
     * Saves and loads only subclass data, while Minecraft also stores position, motion, rotation
     * and the UUID.
     */
    public void saveWithoutId(CompoundTag tag) { this.addAdditionalSaveData(tag); }
    public void load(CompoundTag tag) { this.readAdditionalSaveData(tag); }
    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
