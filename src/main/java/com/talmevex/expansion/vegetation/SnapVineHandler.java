/*
 * Keeps a per-player int count in getPersistentData under CLIMB_TAG. It is carried across
 * END-phase player ticks and rises by one each tick that m_6147_ is true, the block at m_20183_
 * passes isVineBlock, and either the f_82480_ test or m_20142_ holds. Any failed check writes 0.
 * After more than 30 ticks, each tick has a 15% roll that calls m_46961_ on that position, plays a
 * sound, sets motion to (0, -0.7, 0) and resets the count.
 */
package com.talmevex.expansion.vegetation;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Snap Vine
 * Vines may break and drop players after prolonged continuous climb.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SnapVineHandler {

    /**
     * Same key for every read and write; changing it in only one place would make the count
     * restart from 0 each tick.
     */
    private static final String CLIMB_TAG = "RV_VineClimb";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.snapVine) return;
        // Only the END phase counts, so each tick adds at most one to the count.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        if (player.m_6147_()) {
            BlockPos pos = player.m_20183_();
            BlockState state = player.m_9236_().m_8055_(pos);
            // A non-matching block clears the count rather than pausing it, so a streak has to be
            // unbroken on matching blocks.
            if (!isVineBlock(state)) {
                player.getPersistentData().m_128405_(CLIMB_TAG, 0);
                return;
            }

            // Either condition is enough: m_20142_ alone counts even when f_82480_ of m_20184_ is
            // at or below 0.02.
            boolean climbingUp = player.m_20184_().f_82480_ > 0.02 || player.m_20142_();
            if (climbingUp) {
                int ticks = player.getPersistentData().m_128451_(CLIMB_TAG) + 1;
                player.getPersistentData().m_128405_(CLIMB_TAG, ticks);
                // With ticks > 30 the roll first happens on tick 31; at 15% per tick, the chance
                // of no trigger over the next 10 ticks is 0.85^10, about 0.20.
                if (ticks > 30 && player.m_9236_().f_46441_.m_188501_() < 0.15f) {
                    player.m_9236_().m_46961_(pos, true);
                    player.m_9236_().m_5594_(null, pos, SoundEvents.f_11988_,
                            SoundSource.BLOCKS, 1.0f, 0.7f);
                    player.m_20334_(0, -0.7, 0);
                    player.f_19864_ = true;
                    // Reset after a trigger, so the next one again needs more than 30 fresh
                    // qualifying ticks.
                    player.getPersistentData().m_128405_(CLIMB_TAG, 0);
                    RVNotifier.sendInfo(player, Component.m_237115_(
                            "talmevex.snap_vine.snapped"), true);
                }
            } else {
                player.getPersistentData().m_128405_(CLIMB_TAG, 0);
            }
        } else {
            player.getPersistentData().m_128405_(CLIMB_TAG, 0);
        }
    }

    /**
     * Membership test against seven fixed Blocks constants; any other state returns false, and
     * adding a constant here widens where the count can grow.
     */
    private static boolean isVineBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50191_)
                || state.m_60713_(Blocks.f_50702_)
                || state.m_60713_(Blocks.f_50703_)
                || state.m_60713_(Blocks.f_50704_)
                || state.m_60713_(Blocks.f_50653_)
                || state.m_60713_(Blocks.f_152538_)
                || state.m_60713_(Blocks.f_152539_);
    }
}
