// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.*;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private LivingEntity owner;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.owner = this.tamable.getOwner();
        return this.owner != null && !this.tamable.isOrderedToSit() && this.tamable.distanceTo(this.owner) > this.startDistance;
    }

    @Override
    public boolean canContinueToUse() {
        return this.owner.isAlive() && !this.tamable.isOrderedToSit() && this.tamable.distanceTo(this.owner) > this.stopDistance;
    }

    /**
     * Minecraft's tick also looks at the owner and teleports near it when far away; this stub only
     * paths toward it.
     */
    @Override
    public void tick() { this.tamable.getNavigation().moveTo(this.owner, this.speedModifier); }

    @Override
    public void stop() { this.owner = null; this.tamable.getNavigation().stop(); }
}
