// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();
    private final Map<Goal, Integer> priorities = new HashMap<>();
    private final Set<Goal> running = new HashSet<>();

    public void addGoal(int priority, Goal goal) {
        this.priorities.put(goal, priority);
        this.goals.add(goal);
        this.goals.sort(Comparator.comparing(this.priorities::get));
    }

    /**
     * Stops goals that cannot go on, starts usable ones whose flags no running goal of equal or higher
     * priority holds (stopping lower ones that hold them), then ticks the running goals.
     */
    public void tick() {
        this.goals.stream().filter(goal -> this.running.contains(goal) && !goal.canContinueToUse()).forEach(this::stop);
        for (Goal goal : this.goals) {
            if (this.running.contains(goal) || this.running.stream().anyMatch(
                    other -> this.priorities.get(other) <= this.priorities.get(goal) && conflict(other, goal)) || !goal.canUse()) {
                continue;
            }
            // Stops any lower-priority holder; Minecraft first asks whether that goal is
            // interruptable.
            List.copyOf(this.running).stream().filter(other -> conflict(other, goal)).forEach(this::stop);
            this.running.add(goal);
            goal.start();
        }
        this.goals.stream().filter(this.running::contains).forEach(Goal::tick);
    }

    private void stop(Goal goal) { this.running.remove(goal); goal.stop(); }

    private static boolean conflict(Goal a, Goal b) { return !Collections.disjoint(a.getFlags(), b.getFlags()); }
}
