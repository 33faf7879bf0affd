package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Mycelium Spread Chaos
 *
 *  Every 30 seconds, for each player, makes 1–2 spread attempts from
 *  mycelium found within a 16-block horizontal / 4-block vertical
 *  radius of the player.
 *
 *  Implementation notes on block selection:
 *  We scan a volume around the player and collect every mycelium block that
 *  already exists. We then pick a random mycelium block as the source and
 *  attempt to spread to one of its horizontal or above neighbours. This
 *  naturally biases spread toward areas already colonised, and keeps the
 *  effect visually contiguous.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class MushroomSpreadHandler {

    /**
     * Counted in server ticks: 600 ticks at 20 per second is the 30-second cycle. The counter is
     * one static value shared by every level and player.
     */
    private static final int  SPREAD_INTERVAL = 600; // once every 30 seconds
    private static final int  SCAN_RADIUS     = 16;
    private static int serverTick = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!RVConfig.mushroomSpread) return;
        if (event.phase != TickEvent.Phase.END) return;

        // The counter only advances on END-phase ticks while the feature is enabled. Turning the
        // feature off freezes the partial count rather than resetting it.
        serverTick++;
        // The cycle fires on the 600th counted tick and then starts again from 0, so cycles are
        // exactly 600 counted ticks apart.
        if (serverTick < SPREAD_INTERVAL) return;
        serverTick = 0;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // Every player gets an independent scan and roll. Players standing close together can each
        // convert blocks in the shared area in the same cycle.
        for (ServerLevel level : server.m_129785_()) {
            List<ServerPlayer> players = level.m_8795_(p -> true);
            for (ServerPlayer player : players) {
                spreadMycelium(level, player.m_20183_());
            }
        }
    }

    private static void spreadMycelium(ServerLevel level, BlockPos center) {
        // Collect all existing mycelium positions in the scan area.
        List<BlockPos> myceliumBlocks = new ArrayList<>();

        // The box is inclusive on both corners: 33 x 9 x 33 = 9801 positions are checked per
        // player each cycle.
        for (BlockPos pos : BlockPos.m_121940_(
            center.m_7918_(-SCAN_RADIUS, -4, -SCAN_RADIUS),
            center.m_7918_( SCAN_RADIUS,  4,  SCAN_RADIUS))) {

            if (level.m_8055_(pos).m_60734_() == Blocks.f_50195_) {
                myceliumBlocks.add(pos.m_7949_());
            }
        }

        // Spread only grows existing patches. With no mycelium in range, nothing is ever converted
        // here.
        if (myceliumBlocks.isEmpty()) return;

        // Pick 1–2 random mycelium blocks as spread sources.
        int conversions = 1 + level.f_46441_.m_188503_(2); // 1–2 conversions per cycle

        for (int c = 0; c < conversions; c++) {
            // Sources are drawn with replacement, so both attempts in one cycle can pick the same
            // block.
            BlockPos source = myceliumBlocks.get(level.f_46441_.m_188503_(myceliumBlocks.size()));

            // Try to spread to a horizontal or above neighbour.
            BlockPos[] neighbours = {
                source.m_122012_(), source.m_122019_(), source.m_122029_(), source.m_122024_(),
                source.m_7494_()
            };

            // Neighbours are tried in the order listed, and the first match ends the attempt. Each
            // attempt converts at most one block, and an attempt with no match is not retried.
            for (BlockPos neighbour : neighbours) {
                BlockState state = level.m_8055_(neighbour);

                // Only convert these three ground block types.
                if (state.m_60734_() == Blocks.f_50493_ || state.m_60734_() == Blocks.f_50440_
                        || state.m_60734_() == Blocks.f_152549_) {
                    // Only convert if the block above is air or fails the solid check.
                    BlockState above = level.m_8055_(neighbour.m_7494_());
                    // Either condition on the block above is enough to allow the conversion.
                    if (above.m_60795_() || !above.m_60804_(level, neighbour.m_7494_())) {
                        level.m_7731_(neighbour, Blocks.f_50195_.m_49966_(), 3);
                        break;
                    }
                }
            }
        }
    }
}
