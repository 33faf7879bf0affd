// Stand-in for Minecraft's TargetGoal (the game is not available here): a goal that keeps a mob's attack target while it stays valid.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    // FOLLOW_RANGE of most mobs
    protected static final double FOLLOW_RANGE = 16.0;
    protected final Mob mob;
    protected final boolean mustSee;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    // Whether a target may be chosen: alive, not the mob, in range, seen if needed, not a creative or spectator player
    protected boolean canAttack(LivingEntity target) {
        if (target == null || target == mob || !target.m_6084_()) return false;
        if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) return false;
        if (mob.m_20280_(target) > FOLLOW_RANGE * FOLLOW_RANGE) return false;
        return !mustSee || mob.m_21574_().m_148306_(target);
    }

    @Override
    public boolean m_8045_() {
        return canAttack(mob.m_5448_());
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
