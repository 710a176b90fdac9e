// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeed;
    private final double sprintSpeed;
    protected T toAvoid;

    public AvoidEntityGoal(Mob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Skips Minecraft's line-of-sight check and its search for a reachable spot away from the
        // threat.
        this.toAvoid = this.mob.level().getEntitiesOfClass(this.avoidClass, this.mob.getBoundingBox().inflate(this.maxDist)).stream()
                .filter(entity -> entity != this.mob && entity.distanceTo(this.mob) <= this.maxDist)
                .min(Comparator.comparingDouble(entity -> entity.distanceTo(this.mob)))
                .orElse(null);
        return this.toAvoid != null;
    }

    @Override
    public boolean canContinueToUse() { return !this.mob.getNavigation().isDone(); }

    @Override
    public void start() {
        double dx = this.mob.getX() - this.toAvoid.getX(), dz = this.mob.getZ() - this.toAvoid.getZ();
        double distance = Math.max(Math.sqrt(dx * dx + dz * dz), 1.0E-4);
        // Picks the speed once from half the range, while Minecraft switches it each tick and
        // sprints within seven blocks.
        double speed = distance < this.maxDist / 2 ? this.sprintSpeed : this.walkSpeed;
        this.mob.getNavigation().moveTo(this.mob.getX() + dx / distance * this.maxDist, this.mob.getY(),
                this.mob.getZ() + dz / distance * this.maxDist, speed);
    }

    @Override
    public void stop() { this.toAvoid = null; }
}
