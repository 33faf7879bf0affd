// Stand-in for Minecraft's NearestAttackableTargetGoal (the game is not available here): targets the nearest entity of a class in range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    public final Class<T> targetType;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
    }

    // The game checks at random intervals (the mob's own random); here every time, drawing nothing
    @Override
    public boolean m_8036_() {
        target = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(FOLLOW_RANGE))) {
            double d = mob.m_20280_(e);
            if (d < best && canAttack(e)) {
                best = d;
                target = e;
            }
        }
        return target != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
    }
}
