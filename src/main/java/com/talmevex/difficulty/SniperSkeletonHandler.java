package com.talmevex.difficulty;

import com.talmevex.config.RVConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sniper Skeletons: when a skeleton's arrow enters the level, its direction is corrected to lead
 * the skeleton's target based on the target's current movement. The arrow's speed is kept.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SniperSkeletonHandler {

    /** Fraction of the target's per-tick movement, times the estimated flight ticks, used as lead. */
    private static final double LEAD_FACTOR = 0.82;

    /** Below this speed, the arrow is too slow to predict against — skip silently. */
    private static final double MIN_ARROW_SPEED = 0.05;

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.sniperSkeletons) return;
        if (event.getLevel().m_5776_()) return;

        if (!(event.getEntity() instanceof AbstractArrow arrow)) return;
        if (!(arrow.m_19749_() instanceof AbstractSkeleton skeleton)) return;

        // The arrow is marked before any return below, so one that rejoins a level is never
        // corrected twice, even when its correction was skipped.
        if (arrow.getPersistentData().m_128471_("rv_sniper_corrected")) return;
        arrow.getPersistentData().m_128379_("rv_sniper_corrected", true);

        LivingEntity target = skeleton.m_5448_();
        if (target == null || !target.m_6084_()) return;

        Vec3 arrowVel = arrow.m_20184_();
        double speed = arrowVel.m_82553_();
        // This check also keeps the flight-time division below away from zero.
        if (speed < MIN_ARROW_SPEED) return;

        Vec3 arrowPos = arrow.m_20182_();
        // Aim at a third of the target's height.
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.333, 0);

        double distance = arrowPos.m_82554_(targetPos);
        // Example: 30 blocks at speed 3 gives 10 ticks. A target moving 0.2 per tick then gets 0.2
        // × 10 × 0.82 = 1.64 blocks of lead.
        double estimatedFlightTicks = distance / speed;

        // Lead along the target's current movement direction.
        Vec3 targetVel = target.m_20184_();
        Vec3 leadOffset = targetVel.m_82490_(estimatedFlightTicks * LEAD_FACTOR);

        Vec3 correctedPos = targetPos.m_82549_(leadOffset);
        Vec3 direction = correctedPos.m_82546_(arrowPos).m_82541_();

        // Keep the arrow's original speed; only the direction changes.
        Vec3 corrected = direction.m_82490_(speed);

        // Only override vanilla aim when the horizontal lead is meaningful.
        double horizontalLeadMagnitude = new Vec3(leadOffset.f_82479_, 0, leadOffset.f_82481_).m_82553_();
        // A still target produces no lead, so vanilla aim stands. Vertical movement alone never
        // passes this test.
        if (horizontalLeadMagnitude > 0.15) {
            arrow.m_20256_(corrected);
        }
    }
}
