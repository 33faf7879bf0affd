/*
 * When an arrow owned by an AbstractSkeleton hits a block on the server, this may cancel the
 * impact and send the arrow back off the struck face. A bounce needs three things: the block's
 * value to reach MIN_HARDNESS, a roll under RICOCHET_CHANCE, and a ricochet count below
 * MAX_RICOCHETS. The count is kept in the arrow's persistent data, so it carries from one impact
 * to the next.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BouncingArrowHandler {

    private static final double RICOCHET_CHANCE = 0.40;
    private static final float MIN_HARDNESS = 1.5f;
    private static final int MAX_RICOCHETS = 3;

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!RVConfig.bouncingArrows) return;
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;

        // Only on skeleton-fired arrows
        if (!(arrow.m_19749_() instanceof AbstractSkeleton)) return;
        // Entity hits fall through to normal handling. The BlockHitResult cast below relies on
        // this type check.
        if (event.getRayTraceResult().m_6662_() != HitResult.Type.BLOCK) return;
        if (arrow.m_9236_().m_5776_()) return;

        // Track ricochet count via NBT
        int ricochets = arrow.getPersistentData().m_128451_("rv_ricochets");
        // The count rises by one per bounce, so after three bounces the next block hit is handled
        // normally.
        if (ricochets >= MAX_RICOCHETS) return;

        BlockHitResult hit = (BlockHitResult) event.getRayTraceResult();
        BlockPos pos = hit.m_82425_();
        BlockState state = arrow.m_9236_().m_8055_(pos);

        // Only ricochet off sufficiently hard blocks
        float hardness = state.m_60800_(arrow.m_9236_(), pos);
        // Blocks whose value is below 1.5 let the arrow land as usual.
        if (hardness < MIN_HARDNESS) return;

        if (arrow.m_9236_().f_46441_.m_188500_() >= RICOCHET_CHANCE) return;

        // Calculate ricochet direction
        Vec3 vel = arrow.m_20184_();
        Direction face = hit.m_82434_();
        Vec3 normal = new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_());
        double dot = vel.m_82526_(normal);
        // This reflects the velocity about the face normal and keeps 75% of it. For example,
        // velocity (1, -2, 0) hitting an upward face (0, 1, 0) gives dot = -2, reflects to (1, 2,
        // 0) and scales to (0.75, 1.5, 0).
        Vec3 reflected = vel.m_82546_(normal.m_82490_(2.0 * dot)).m_82490_(0.75);

        // Cancel impact so arrow doesn't stick
        event.setCanceled(true);

        // Bounce arrow off face
        Vec3 newPos = hit.m_82450_().m_82549_(normal.m_82490_(0.12));
        arrow.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
        arrow.m_20256_(reflected);
        arrow.f_19812_ = true;
        arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        // The count is written only after a successful bounce, so failed rolls and soft blocks do
        // not use up any of the three.
        arrow.getPersistentData().m_128405_("rv_ricochets", ricochets + 1);

        arrow.m_9236_().m_6263_(null,
                arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_(),
                SoundEvents.f_12346_, SoundSource.HOSTILE,
                0.7f, 1.5f);
    }
}
