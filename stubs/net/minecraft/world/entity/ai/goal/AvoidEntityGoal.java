// Stand-in for Minecraft's AvoidEntityGoal (the game is not available here): flee from the nearest entity of a class; the path target is recorded.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    public final PathfinderMob mob;
    public final Class<T> avoidClass;
    public final float maxDist;
    public final double walkSpeedModifier;
    public final double sprintSpeedModifier;
    private T toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        toAvoid = null;
        double best = (double) maxDist * maxDist;
        for (T e : mob.m_9236_().m_45976_(avoidClass, mob.m_20191_().m_82400_(maxDist))) {
            if (e == mob || !e.m_6084_() || e instanceof Player p && (p.m_7500_() || p.m_5833_())) continue;
            double d = mob.m_20280_(e);
            if (d <= best) {
                best = d;
                toAvoid = e;
            }
        }
        return toAvoid != null;
    }

    @Override
    public boolean m_8045_() {
        return toAvoid != null && toAvoid.m_6084_() && mob.m_20280_(toAvoid) <= (double) maxDist * maxDist;
    }

    // The game picks a random spot away from it (the mob's own random); here the point maxDist straight away
    @Override
    public void m_8056_() {
        Vec3 away = mob.m_20182_().m_82546_(toAvoid.m_20182_()).m_82541_().m_82490_(maxDist);
        Vec3 to = mob.m_20182_().m_82549_(away);
        mob.m_21573_().m_26519_(to.f_82479_, to.f_82480_, to.f_82481_, walkSpeedModifier);
    }

    @Override
    public void m_8041_() {
        toAvoid = null;
    }
}
