/*
 * For a server-side explosion with a Creeper in either source accessor, takes over the explosion's
 * affected-block list. It copies the list and then clears it, so the explosion itself handles no
 * blocks. Each copied position that passes the three state tests is emptied and replaced with a
 * falling block given a jittered, mainly upward velocity. Positions that fail a test are skipped,
 * and because the list was cleared, they stay in place.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Creeper explosions launch blocks into the air as falling blocks
 * rather than dropping them. Turns creeper craters into geyser fields.
 * Config: creeperLift
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CreeperLiftHandler {

    private static final double UP_SPEED = 1.0;

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (!RVConfig.creeperLift) return;
        if (event.getLevel().m_5776_()) return;
        Explosion explosion = event.getExplosion();
        if (!(explosion.m_252906_() instanceof Creeper) &&
            !(explosion.m_253049_() instanceof Creeper)) return;

        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        // Replace block drops with falling block entities thrown upward
        List<BlockPos> toProcess = new ArrayList<>(event.getAffectedBlocks());
        // The copy must be taken first, because clearing the live list before iterating would
        // leave nothing to process.
        event.getAffectedBlocks().clear(); // we handle the blocks ourselves

        for (BlockPos pos : toProcess) {
            BlockState state = serverLevel.m_8055_(pos);
            if (state.m_60795_() || state.m_60800_(serverLevel, pos) < 0 || state.m_155947_()) continue;

            serverLevel.m_7471_(pos, false);

            // A roll of 0.5 on each draw gives no sideways push and an upward speed of 1.3; the
            // sideways parts move by 0.5 times the roll's distance from 0.5.
            FallingBlockEntity fbe = FallingBlockEntity.m_201971_(serverLevel, pos, state);
            // Launch upward with variance
            fbe.m_20334_(
                    (serverLevel.f_46441_.m_188500_() - 0.5) * 0.5,
                    UP_SPEED + serverLevel.f_46441_.m_188500_() * 0.6,
                    (serverLevel.f_46441_.m_188500_() - 0.5) * 0.5
            );
            fbe.f_31943_ = true;
            fbe.f_31942_ = 1;
        }
    }
}
