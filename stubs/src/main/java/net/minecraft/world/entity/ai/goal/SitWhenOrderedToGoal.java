// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;
    public SitWhenOrderedToGoal(TamableAnimal mob) { this.mob = mob; this.setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE)); }

    @Override
    public boolean canUse() { return this.mob.isOrderedToSit(); }

    /**
     * Minecraft's start also sets the sitting pose.
     */
    @Override
    public void start() { this.mob.getNavigation().stop(); }
}
