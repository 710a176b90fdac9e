// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    private final double speedModifier;
    protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!this.animal.isInLove()) return false;
        this.partner = this.animal.level().getEntitiesOfClass(this.animal.getClass(), this.animal.getBoundingBox().inflate(8.0D)).stream()
                .filter(other -> other != this.animal && other.isInLove())
                .min(Comparator.comparingDouble(other -> other.distanceTo(this.animal)))
                .orElse(null);
        return this.partner != null;
    }

    @Override
    public boolean canContinueToUse() { return this.partner.isAlive() && this.partner.isInLove() && this.loveTime < 60; }

    @Override
    public void stop() { this.partner = null; this.loveTime = 0; }

    @Override
    public void tick() {
        // Minecraft's tick also turns the animal to look at its partner; this stub only moves
        // toward it.
        this.animal.getNavigation().moveTo(this.partner, this.speedModifier);
        if (++this.loveTime >= 60 && this.animal.distanceTo(this.partner) < 3.0F) {
            this.animal.spawnChildFromBreeding((ServerLevel) this.animal.level(), this.partner);
        }
    }
}
