/*
 * Movement goal that brings a young baby opossum that is walking, not riding, back to its mother.
 * It starts when she is more than 6 blocks away and keeps walking until the baby is within 3
 * blocks. The mother is found once in canUse, by UUID among live opossums within 24 blocks, and
 * that reference is reused by start, tick and canContinueToUse until the goal ends.
 */
package com.seldetia.dzsopossums.client.goals;

import com.seldetia.dzsopossums.entity.OpossumEntity;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.ai.goal.Goal;

public class StayNearMotherGoal extends Goal {

    private final OpossumEntity baby;
    private OpossumEntity mother;

    /**
     * Start and stop distances differ. A baby that starts at 7 blocks walks all the way in to 3
     * blocks, instead of stopping and starting again near 6.
     */
    private static final double MAX_DISTANCE       = 6.0;
    private static final int    STOP_FOLLOWING_AGE = -6000; // 5 min

    public StayNearMotherGoal(OpossumEntity baby) {
        this.baby = baby;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!baby.isBaby()) return false;
        if (baby.isPassenger()) return false; // riding on back instead
        // This is the same age cutoff the riding goal uses. For example, age -7000 follows and age
        // -5000 does not.
        if (baby.getAge() > STOP_FOLLOWING_AGE) return false;
        mother = findMother();
        if (mother == null) return false;
        return baby.distanceTo(mother) > MAX_DISTANCE;
    }

    @Override
    public boolean canContinueToUse() {
        if (!baby.isBaby()) return false;
        if (baby.isPassenger()) return false;
        if (baby.getAge() > STOP_FOLLOWING_AGE) return false;
        // The mother is not searched for again here. If she dies or unloads, the goal ends and the
        // next canUse looks her up.
        if (mother == null || !mother.isAlive()) return false;
        return baby.distanceTo(mother) > 3.0;
    }

    @Override
    public void start() {
        if (mother != null) {
            baby.getNavigation().moveTo(mother, 1.2);
        }
    }

    @Override
    public void tick() {
        if (mother != null && mother.isAlive()) {
            // moveTo is reissued each tick so the path follows a mother who is moving.
            baby.getNavigation().moveTo(mother, 1.2);
        }
    }

    @Override
    public void stop() {
        baby.getNavigation().stop();
    }

    private OpossumEntity findMother() {
        Optional<UUID> motherId = baby.getMotherId();
        if (motherId.isEmpty()) return null;

        // This search box is wider than the riding goal's 16 blocks, so a mother can be close
        // enough to follow but too far to ride.
        return baby.level().getEntitiesOfClass(
                OpossumEntity.class,
                baby.getBoundingBox().inflate(24)
        ).stream()
                .filter(e -> e.getUUID().equals(motherId.get()) && e.isAlive())
                .findFirst()
                .orElse(null);
    }
}
