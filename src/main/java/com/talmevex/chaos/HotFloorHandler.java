/*
 * Hurts server players standing on either of two specific blocks, dealing 2.0 damage for every
 * DAMAGE_INTERVAL ticks spent there, except in the dimension type f_223543_. At the END phase of
 * each player tick on those blocks, a per-UUID counter in a static map goes up by one. Reaching
 * the interval deals the hit and resets the counter.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HotFloorHandler {
    private static final int DAMAGE_INTERVAL = 40; // ticks between hits
    /**
     * Ticks spent on the hot blocks, keyed by player UUID. An entry is not reset when the player
     * steps off, so a count of 30 resumes at 31 on the next tick back on the blocks.
     */
    private static final Map<UUID, Integer> timers = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.hotFloor) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (player.m_9236_().m_6042_().f_63837_().equals(BuiltinDimensionTypes.f_223543_)) return;

        BlockPos below = player.m_20183_().m_7495_();
        BlockState state = player.m_9236_().m_8055_(below);
        if (state.m_60734_() != Blocks.f_50134_ && state.m_60734_() != Blocks.f_50450_) return;

        UUID uuid = player.m_20148_();
        int tick = timers.getOrDefault(uuid, 0) + 1;
        // Worked example: a stored 39 becomes 40 here, damage is dealt and 0 is stored. The next
        // hit then needs another 40 ticks on the floor.
        if (tick >= DAMAGE_INTERVAL) {
            player.m_6469_(player.m_9236_().m_269111_().m_269047_(), 2.0f);
            tick = 0;
        }
        timers.put(uuid, tick);
    }
}
