// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double targetX, targetZ, speedModifier;
    private boolean moving;
    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity entity, double speedModifier) {
        this.moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
        this.target = entity;
        return true;
    }

    /**
     * Always returns true and heads straight across X and Z; Minecraft's navigation builds a path
     * around blocks and returns false when it finds none.
     */
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = null;
        this.targetX = x;
        this.targetZ = z;
        this.speedModifier = speedModifier;
        this.moving = true;
        return true;
    }

    public void stop() { this.moving = false; this.target = null; }
    public boolean isDone() { return !this.moving; }

    /** Steps, as the mob's motion, toward the target by movement speed times modifier, facing it; done on arrival. */
    public void tick() {
        if (!this.moving) return;
        if (this.target != null) {
            this.targetX = this.target.getX();
            this.targetZ = this.target.getZ();
        }
        double dx = this.targetX - this.mob.getX(), dz = this.targetZ - this.mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * this.speedModifier;
        if (distance <= step) {
            this.moving = false;
            step = distance;
        }
        if (distance > 0) {
            this.mob.setDeltaMovement(dx / distance * step, 0, dz / distance * step);
            this.mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        }
    }
}
