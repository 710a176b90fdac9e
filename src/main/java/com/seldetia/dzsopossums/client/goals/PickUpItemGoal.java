/*
 * Movement goal for adult opossums that walks to the nearest live, non-empty dropped item within
 * 10 blocks and eats it on arrival. canUse picks a target and requires canAccept to take its
 * stack. canContinueToUse and tick pick a new target whenever the current one is gone. tick
 * re-paths every tick and, within 1.5 blocks, clears the target and eats the item if canEat allows
 * it. stop drops the target and halts navigation.
 */
package com.seldetia.dzsopossums.client.goals;

import com.seldetia.dzsopossums.entity.OpossumEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;

public class PickUpItemGoal extends Goal {
    private final OpossumEntity opossum;
    private ItemEntity targetItem;
    private static final double SEARCH_RADIUS = 10.0;

    public PickUpItemGoal(OpossumEntity opossum) {
        this.opossum = opossum;
        // The MOVE flag makes this goal exclusive with other movement goals of equal or lower
        // priority.
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (opossum.isBaby()) return false;
        targetItem = findNearestItem();
        if (targetItem == null) return false;
        return opossum.canAccept(targetItem.getItem());
    }

    @Override
    public boolean canContinueToUse() {
        if (opossum.isBaby()) return false;
        // A target that was despawned, picked up or emptied is swapped for the nearest other one
        // instead of ending the goal at once.
        if (targetItem == null || !targetItem.isAlive() || targetItem.getItem().isEmpty()) {
            targetItem = findNearestItem();
        }
        return targetItem != null && opossum.canAccept(targetItem.getItem());
    }

    @Override
    public void start() {
        if (targetItem != null) {
            opossum.getNavigation().moveTo(targetItem, 1.3);
        }
    }

    @Override
    public void tick() {
        if (targetItem == null || !targetItem.isAlive()) {
            targetItem = findNearestItem();
            if (targetItem == null) return;
        }
        // moveTo is reissued each tick because dropped items can drift or be pushed.
        opossum.getNavigation().moveTo(targetItem, 1.3);

        // The reach check is a straight-line distance. For example, an item 1.4 blocks away is
        // eaten even if it sits on a ledge.
        if (opossum.distanceTo(targetItem) <= 1.5) {
            ItemEntity item = targetItem;
            // The target is cleared in both branches, so the next tick searches again. The item is
            // discarded only when it was eaten.
            targetItem = null;
            if (opossum.canEat(item.getItem())) {
                opossum.eatItem(item.getItem());
                item.discard();
            }
        }
    }

    @Override
    public void stop() {
        targetItem = null;
        opossum.getNavigation().stop();
    }

    private ItemEntity findNearestItem() {
        // inflate grows the bounding box by 10 on every side, so the search area is a box, not a
        // sphere.
        List<ItemEntity> nearby = opossum.level().getEntitiesOfClass(
                ItemEntity.class,
                opossum.getBoundingBox().inflate(SEARCH_RADIUS)
        );
        return nearby.stream()
                .filter(e -> e.isAlive() && !e.getItem().isEmpty())
                .min((a, b) -> Double.compare(a.distanceTo(opossum), b.distanceTo(opossum)))
                .orElse(null);
    }
}
