// Stand-in for Minecraft's WrappedGoal (the game is not available here): a goal with its priority and running flag.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Equality is identity here, unlike Minecraft, which compares wrappers by goal; adding one goal
 * twice keeps both.
 */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int m_26012_() {
        return priority;
    }

    public Goal m_26015_() {
        return goal;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean m_8036_() {
        return goal.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return goal.m_8045_();
    }

    @Override
    public void m_8056_() {
        running = true;
        goal.m_8056_();
    }

    @Override
    public void m_8041_() {
        running = false;
        goal.m_8041_();
    }

    @Override
    public void m_8037_() {
        goal.m_8037_();
    }

    @Override
    public EnumSet<Flag> getFlags() {
        return goal.getFlags();
    }
}
