/*
 * Keeps a young baby opossum riding on its mother. canUse accepts a baby that already rides any
 * opossum, or finds the mother by UUID within 16 blocks, provided she is not herself a passenger.
 * start mounts only while the mother carries fewer than three baby opossums. The goal lasts while
 * the baby stays young and mounted, and stop dismounts it.
 */
package com.seldetia.dzsopossums.client.goals;

import com.seldetia.dzsopossums.entity.OpossumEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.ai.goal.Goal;

public class RideMotherGoal extends Goal {

    private final OpossumEntity baby;
    private OpossumEntity mother;

    /**
     * Baby ages are negative and count up toward zero. A baby at -10000 can ride, while one at
     * -5999 has matured past riding.
     */
    private static final int STOP_RIDING_AGE = -6000; // 5 min

    public RideMotherGoal(OpossumEntity baby) {
        this.baby = baby;
    }

    @Override
    public boolean canUse() {
        if (!baby.isBaby()) return false;
        // The comparison uses >=, so at exactly -6000 canUse refuses, while canContinueToUse still
        // accepts that age.
        if (baby.getAge() >= STOP_RIDING_AGE) return false; // maturing

        // Already riding — verify it's still valid
        if (baby.isPassenger() && baby.getVehicle() instanceof OpossumEntity currentMother) {
            mother = currentMother;
            return true;
        }

        // Find mother
        Optional<UUID> motherId = baby.getMotherId();
        if (motherId.isEmpty()) return false;

        // The mother has to be loaded within 16 blocks of the baby's box. If she is farther off,
        // canUse fails and the lookup repeats on a later check.
        mother = baby.level().getEntitiesOfClass(OpossumEntity.class, baby.getBoundingBox().inflate(16))
                .stream()
                .filter(e -> e.getUUID().equals(motherId.get()))
                .findFirst()
                .orElse(null);

        return mother != null && !mother.isPassenger();
    }

    @Override
    public boolean canContinueToUse() {
        return baby.isBaby()
                && baby.getAge() <= STOP_RIDING_AGE
                && baby.isPassenger()
                && baby.getVehicle() instanceof OpossumEntity;
    }

    @Override
    public void start() {
        if (mother == null) return;
        // Only baby opossums count toward the limit. Other passengers do not.
        long currentRiders = mother.getPassengers().stream()
                .filter(e -> e instanceof OpossumEntity o && o.isBaby())
                .count();
        // With three babies already aboard, start does nothing. canContinueToUse then fails
        // because this baby is not a passenger, so the goal ends right away.
        if (currentRiders < 3) {
            baby.startRiding(mother, true);
        }
    }

    @Override
    public void stop() {
        // This runs whenever the goal ends, including when the baby ages past the threshold, so
        // growing up always dismounts it.
        baby.stopRiding();
    }
}
