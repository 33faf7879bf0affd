package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * TripleShotSkeletonHandler — every skeleton arrow becomes a 3-arrow spread.
 *
 * <p>When a skeleton's arrow spawns, two sibling copies are spawned alongside it
 * at ±12 degrees from the original trajectory.  The original arrow keeps its flight.
 * The sibling arrows cannot be picked up.
 *
 * <p>Config key: {@code tripleShot}.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TripleShotSkeletonHandler {

    private static final String NBT_SIBLING = "rv_triple_sibling";
    /**
     * Twelve degrees is about 0.2094 radians; each sibling sits this far to one side of the
     * original in the horizontal plane.
     */
    private static final double SPREAD_RADIANS = Math.toRadians(12.0);

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.tripleShot) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Arrow arrow)) return;
        if (!(arrow.m_19749_() instanceof AbstractSkeleton skeleton)) return;
        // Siblings get their owner before they join the level, so they pass the skeleton check
        // above; without this flag each sibling would spawn two more, without end.
        if (arrow.getPersistentData().m_128471_(NBT_SIBLING)) return; // sibling itself — don't re-trigger
        // The original is flagged too, so joining again when its chunk reloads spawns no more.
        arrow.getPersistentData().m_128379_(NBT_SIBLING, true);

        // Both siblings are rotated from the same velocity, read once, so they sit symmetrically
        // about the original and keep its vertical speed.
        Vec3 vel = arrow.m_20184_();
        spawnSibling(skeleton, arrow, rotateY(vel, -SPREAD_RADIANS));
        spawnSibling(skeleton, arrow, rotateY(vel,  SPREAD_RADIANS));
    }

    private static void spawnSibling(AbstractSkeleton owner, Arrow source, Vec3 velocity) {
        Level level = owner.m_9236_();
        Arrow sibling = new Arrow(level, source.m_20185_(), source.m_20186_(), source.m_20189_());
        sibling.m_5602_(owner);
        sibling.m_20256_(velocity);
        sibling.m_36781_(source.m_36789_());
        sibling.m_36762_(source.m_36792_());
        // Must be set before the sibling is added to the level, since adding it fires this handler
        // for the sibling too.
        sibling.getPersistentData().m_128379_(NBT_SIBLING, true);
        sibling.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        level.m_7967_(sibling);
    }

    /** Rotate a vector horizontally (around the Y-axis) by the given angle in radians. */
    private static Vec3 rotateY(Vec3 v, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // The rotation keeps horizontal speed unchanged; for example (1, 0, 0) rotated by 90
        // degrees gives (0, 0, -1).
        return new Vec3(v.f_82479_ * cos + v.f_82481_ * sin, v.f_82480_, -v.f_82479_ * sin + v.f_82481_ * cos);
    }
}
