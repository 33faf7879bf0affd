package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * WanderingBedHandler — sleeping in a bed sends the player to a random other bed nearby.
 *
 * <h3>Detection</h3>
 * Listens to {@link PlayerSleepInBedEvent}.
 * We build a list of all other bed positions in loaded chunks within the scan range and
 * teleport the player to one of them on the next server task.
 *
 * The effect creates the illusion that the bed relocated.
 *
 * <h3>Config</h3>
 * Key: {@code wanderingBed}
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WanderingBedHandler {

    /** Search radius in blocks. */
    private static final int SCAN_RADIUS = 200;

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        if (!RVConfig.wanderingBed) return;
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        BlockPos sleepPos = event.getPos();

        // Collect all bed positions in scan radius excluding the current one
        List<BlockPos> otherBeds = new ArrayList<>();
        // Shifting by 4 turns block coordinates into chunk coordinates and rounds down for
        // negatives. For example, x = -5 gives minCX = -205 >> 4 = -13 and maxCX = 195 >> 4 = 12.
        int minCX = (sleepPos.m_123341_() - SCAN_RADIUS) >> 4;
        int maxCX = (sleepPos.m_123341_() + SCAN_RADIUS) >> 4;
        int minCZ = (sleepPos.m_123343_() - SCAN_RADIUS) >> 4;
        int maxCZ = (sleepPos.m_123343_() + SCAN_RADIUS) >> 4;

        // The scanned area is a square of chunks, so beds near its corners can be well over 200
        // blocks away horizontally.
        for (int cx = minCX; cx <= maxCX; cx++) {
            for (int cz = minCZ; cz <= maxCZ; cz++) {
                if (!level.m_7232_(cx, cz)) continue;
                var chunk = level.m_6325_(cx, cz);
                // Only positions holding a block entity are examined, so a bed is found only
                // through its block entity.
                chunk.m_62954_().forEach((pos, be) -> {
                    if (pos.m_123333_(sleepPos) <= 2) return; // skip current bed
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60734_() instanceof BedBlock) {
                        otherBeds.add(pos);
                    }
                });
            }
        }

        // With no other bed, the event is left alone and nobody is teleported.
        if (otherBeds.isEmpty()) return;

        // Pick a random destination bed
        BlockPos dest = otherBeds.get(level.f_46441_.m_188503_(otherBeds.size()));

        // Teleport player to 1 block above the destination bed
        // Runs as a later server task rather than inside the event, as the class comment
        // describes; execute would run it at once here on the server thread, and the sleep that
        // follows the event would put the player back at this bed.
        level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_(), () -> {
            // Centres on the block and lifts the player one block up: a bed at (10, 64, -3) sends
            // the player to (10.5, 65.0, -2.5).
            player.m_6021_(dest.m_123341_() + 0.5, dest.m_123342_() + 1.0, dest.m_123343_() + 0.5);
            RVNotifier.sendInfo(player,
                    Component.m_237115_("talmevex.wandering_bed.teleported"),
                    true /* actionBar */);
        }));
    }
}
