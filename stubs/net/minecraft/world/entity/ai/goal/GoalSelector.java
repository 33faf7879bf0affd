// Stand-in for Minecraft's GoalSelector (the game is not available here): a mob's goals by priority, run once per tick.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    // getAvailableGoals: the live set, so callers may remove from it
    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }

    // As the game: stop goals that may not continue, start the usable ones (a lower priority number
    // takes a flag from a running goal, otherwise waits for it), then tick the running ones
    public void tick() {
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.isRunning() && !w.m_8045_()) w.m_8041_();
        }
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.isRunning() || !canTakeFlags(w) || !w.m_8036_()) continue;
            for (WrappedGoal other : availableGoals) {
                if (other.isRunning() && !Collections.disjoint(other.getFlags(), w.getFlags())) other.m_8041_();
            }
            w.m_8056_();
        }
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.isRunning()) w.m_8037_();
        }
    }

    private boolean canTakeFlags(WrappedGoal w) {
        for (WrappedGoal other : availableGoals) {
            if (other != w && other.isRunning() && other.m_26012_() <= w.m_26012_()
                    && !Collections.disjoint(other.getFlags(), w.getFlags())) return false;
        }
        return true;
    }
}
