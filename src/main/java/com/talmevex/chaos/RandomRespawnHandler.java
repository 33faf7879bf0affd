package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Random Respawn Chaos
 *
 *  On death, sets the player's respawn point to a randomly selected bed
 *  within a 300-block scan radius of the death location. Only loaded chunks
 *  are scanned, and beds next to the player's current respawn point are
 *  skipped.
 *
 *  Edge cases:
 *  - No beds in range: the respawn point is left unchanged.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class RandomRespawnHandler {

    private static final int SCAN_RADIUS = 300;

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!RVConfig.randomRespawn) return;
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;
        if (!(serverPlayer.m_9236_() instanceof ServerLevel serverLevel)) return;

        BlockPos deathPos = serverPlayer.m_20183_();

        // The player's current respawn point is excluded from the candidates.
        BlockPos ownBed = serverPlayer.m_8961_();

        List<BlockPos> beds = new ArrayList<>();

        // Arithmetic shift by 4 floors toward negative infinity. Example: x = 100 gives (100 -
        // 300) >> 4 = -13 and (100 + 300) >> 4 = 25, which is 39 chunk columns. The scanned area
        // is a square, not a circle.
        int minCX = (deathPos.m_123341_() - SCAN_RADIUS) >> 4;
        int maxCX = (deathPos.m_123341_() + SCAN_RADIUS) >> 4;
        int minCZ = (deathPos.m_123343_() - SCAN_RADIUS) >> 4;
        int maxCZ = (deathPos.m_123343_() + SCAN_RADIUS) >> 4;

        for (int cx = minCX; cx <= maxCX; cx++) {
            for (int cz = minCZ; cz <= maxCZ; cz++) {
                // Unloaded chunks are skipped rather than loaded, so beds in them are never
                // candidates.
                if (!serverLevel.m_7232_(cx, cz)) continue;

                LevelChunk chunk = serverLevel.m_6325_(cx, cz);
                // Only positions that hold a block entity are visited. Beds are found through
                // their block entities, not by scanning every block.
                chunk.m_62954_().forEach((pos, be) -> {
                    // A bed within distance 2 of the current respawn point, as measured by
                    // m_123333_, is excluded so that a different bed gets chosen. There is no
                    // check on who owns a candidate bed.
                    if (ownBed != null && pos.m_123333_(ownBed) <= 2) return;
                    BlockState state = serverLevel.m_8055_(pos);
                    if (state.m_60734_() instanceof BedBlock) {
                        beds.add(pos);
                    }
                });
            }
        }

        // With no candidates, the respawn point stays unchanged.
        if (beds.isEmpty()) return;

        // The bed is always in the dimension where the player died.
        BlockPos randomBed = beds.get(serverLevel.f_46441_.m_188503_(beds.size()));

        // Make the chosen bed the player's forced respawn point, without a message.
        serverPlayer.m_9158_(serverLevel.m_46472_(), randomBed, 0.0F, true, false);
    }
}
