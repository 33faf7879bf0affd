/*
 * Handles a Forge block-break event when RVConfig.cactusNeedleBurst is on and the m_5776_ and
 * m_60713_ checks pass. Each LivingEntity returned for a box around the broken position takes 3.5
 * through m_6469_ and has m_20256_ called with a vector built from its offset to center.
 * Afterwards the breaking player, when present, gets a sound at pos and a translated message
 * through RVNotifier.
 */
package com.talmevex.expansion.vegetation;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cactus Needle Burst
 * Breaking a cactus bursts needles that hurt and push back entities in a radius.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CactusNeedleBurstHandler {

    @SubscribeEvent
    public static void onCactusBreak(BlockEvent.BreakEvent event) {
        // All three guards run before any level lookup, so if the flag is off or either check
        // fails, no entity is gathered or changed.
        if (!RVConfig.cactusNeedleBurst) return;
        if (event.getLevel().m_5776_()) return;
        if (!event.getState().m_60713_(Blocks.f_50128_)) return;

        BlockPos pos = event.getPos();
        LevelAccessor level = event.getLevel();

        // Radius damage to nearby entities
        AABB area = new AABB(pos).m_82400_(4);
        // center depends only on pos and is shared by every entity in the loop; the box above is
        // new AABB(pos) widened by m_82400_(4), so entities outside it are skipped however close
        // they seem.
        Vec3 center = Vec3.m_82512_(pos);
        for (LivingEntity entity : level.m_45976_(
                LivingEntity.class, area)) {
            entity.m_6469_(entity.m_269291_().m_269325_(), 3.5f);
            Vec3 away = entity.m_20182_().m_82546_(center);
            // Handles a near-zero offset. When m_82556_ of away is not above 1.0E-4, m_82541_ is
            // never reached and a fixed (0.3, 0, 0) is used instead, so an entity sitting on
            // center still gets a push. Otherwise the result is m_82541_ followed by
            // m_82490_(0.5).
            Vec3 push = away.m_82556_() > 1.0E-4
                    ? away.m_82541_().m_82490_(0.5) : new Vec3(0.3, 0, 0);
            // Only f_82479_ and f_82481_ of push are used; the middle value is always the fixed
            // 0.2, added to what m_20184_ returns.
            entity.m_20256_(
                    entity.m_20184_().m_82520_(
                            push.f_82479_, 0.2, push.f_82481_));
            entity.f_19864_ = true;
        }

        // Notify player who broke it
        Player player = event.getPlayer();
        // Checked for null so the sound and message run only when a player is attached; the area
        // effect above has already run either way.
        if (player != null) {
            player.m_9236_().m_5594_(null, pos,
                    SoundEvents.f_11685_,
                    SoundSource.BLOCKS, 1.0f, 1.5f);
            RVNotifier.sendInfo(player, Component.m_237115_(
                    "talmevex.cactus_needle_burst.needles"), true);
        }
    }
}
