/*
 * Counts END-phase ticks for each server player and, every ANVIL_INTERVAL of them, spawns a
 * falling block above that player and sends them a notice. The count sits in a static map keyed by
 * UUID. It is read with a default of 0, raised by one and written back on every counted tick, so
 * it carries over between calls and restarts after each drop.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnvilRainHandler {

    private static final int ANVIL_INTERVAL = 6000; // 5 minutes
    private static final Map<UUID, Integer> timers = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.anvilRain) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        UUID uuid = player.m_20148_();
        // A player missing from the map starts at 1, so the first drop comes on the 6000th counted
        // tick.
        int ticks = timers.getOrDefault(uuid, 0) + 1;

        if (ticks >= ANVIL_INTERVAL) {
            ticks = 0;
            // The drop height is 25 above the player's block Y, capped at the value from m_151558_
            // minus 2. For example, a player at Y 70 with a cap value of 320 gets Y 95, while a
            // player at Y 310 gets 318.
            int y = Math.min(serverLevel.m_151558_() - 2,
                    player.m_20183_().m_123342_() + 25);
            BlockPos dropPos = new BlockPos(
                    player.m_146903_(), y, player.m_146907_());
            FallingBlockEntity anvil = FallingBlockEntity.m_201971_(
                    serverLevel, dropPos,
                    Blocks.f_50322_.m_49966_());
            anvil.m_149656_(2.0f, 40);

            RVNotifier.sendInfo(player,
                    Component.m_237115_("talmevex.anvil_rain.incoming"),
                    true);
        }
        // This runs on every counted tick, including right after a drop, when it stores the reset
        // value of 0.
        timers.put(uuid, ticks);
    }
}
