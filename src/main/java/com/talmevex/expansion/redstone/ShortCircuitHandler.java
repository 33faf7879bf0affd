/*
 * When the short circuit option is on, a player near powered redstone wire is hurt once per check
 * while one of two position conditions holds. The check runs on the server every 20 ticks of the
 * player's tick counter.
 */
package com.talmevex.expansion.redstone;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles short circuit (wet feet).
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShortCircuitHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.shortCircuit) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        // Skipping every tick that is not a multiple of 20 means damage can repeat at most once
        // per 20 ticks while the conditions last.
        if (player.f_19797_ % 20 != 0) return;

        BlockPos playerPos = player.m_20183_();
        // At least one of the two checks must pass; if both fail, no blocks are scanned.
        if (!player.m_9236_().m_46758_(playerPos) && !player.m_20071_()) return;

        // The scan covers 5 by 3 by 5 positions around the player, 45 in all: two blocks out in x
        // and z, and one block in y.
        for (BlockPos pos : BlockPos.m_121940_(playerPos.m_7918_(-2, -1, -2), playerPos.m_7918_(2, 1, 2))) {
            BlockState state = player.m_9236_().m_8055_(pos);
            // Wire counts only when its power property is above zero, so unpowered wire is
            // ignored.
            if (state.m_60713_(Blocks.f_50088_) && state.m_61143_(RedStoneWireBlock.f_55500_) > 0) {
                player.m_6469_(player.m_269291_().m_269548_(), 3.0F);
                player.m_9236_().m_5594_(null, playerPos, SoundEvents.f_12090_, 
                        SoundSource.WEATHER, 0.4F, 2.0F);
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.short_circuit.sparked"), true);
                // Stopping at the first powered wire limits each check to one 3.0 hit, one sound
                // and one notice, however many wires are near.
                break;
            }
        }
    }
}
