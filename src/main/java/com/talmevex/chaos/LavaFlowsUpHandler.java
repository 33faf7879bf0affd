package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LavaFlowsUpHandler {

    // Radius around players to scan for lava to erupt
    private static final int RADIUS = 8;

    // Percentage chance per eligible lava block that it flows upward this pass
    private static final double FLOW_CHANCE = 0.25;

    // How often to run the scan in ticks (e.g. 30 ticks = 1.5 seconds)
    private static final int INTERVAL = 30;

    /**
     * Runs on level ticks whose game time is a multiple of 30, once per player in that level.
     * Nearby players' grids can overlap, so one source can get more than one roll in a pass.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Early exit if this chaos object is disabled in config
        if (!RVConfig.lavaFlowsUp) return;
        // Only run at end of tick
        if (event.phase != TickEvent.Phase.END) return;
        // Server-side only
        if (event.level.m_5776_()) return;
        // Throttle how often we run this expensive scan
        if (event.level.m_46467_() % INTERVAL != 0) return;

        // We only need to iterate per-player so we have a sensible anchor point
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        for (ServerPlayer player : serverLevel.m_6907_()) {
            // With step 3 from -8, the x and z offsets are -8, -5, -2, 1, 4, 7. That is 6 x 6
            // columns of 8 layers, or 288 positions per player. Blocks between those columns are
            // never checked.
            BlockPos origin = player.m_20183_();

            // Scan an area around the player
            // The Y range starts below the player too, so lava
            // underneath gets a chance to flow up
            for (int dx = -RADIUS; dx <= RADIUS; dx += 3) {       // Step 3 to reduce scan volume
                for (int dz = -RADIUS; dz <= RADIUS; dz += 3) {
                    for (int dy = -3; dy <= 4; dy++) {            // Cover a few layers above and below
                        BlockPos pos = origin.m_7918_(dx, dy, dz);
                        FluidState fluidState = serverLevel.m_6425_(pos);

                        // Only operate on lava source blocks
                        if (fluidState.m_76152_() != Fluids.f_76195_) continue;
                        if (!fluidState.m_76170_()) continue;

                        // Chance gate so we're not instantly spraying lava everywhere
                        if (serverLevel.f_46441_.m_188500_() >= FLOW_CHANCE) continue;

                        // The target position directly above this source block
                        BlockPos above = pos.m_7494_();
                        // The block is placed one above the scanned position, so at dy = 4 it
                        // lands five blocks above the player's block, outside the scanned layers.
                        BlockState aboveState = serverLevel.m_8055_(above);

                        // Only replace air or a replaceable block above -
                        // never overwrite stone, dirt, etc.
                        if (!aboveState.m_60795_() && !aboveState.m_247087_()) continue;

                        // Skip sources that sit on top of more lava
                        if (serverLevel.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49991_)) continue;

                        // Flag 18 = UPDATE_CLIENTS(2) + UPDATE_KNOWN_SHAPE(16)
                        serverLevel.m_7731_(above, Blocks.f_49991_.m_49966_(), 18);
                    }
                }
            }
        }
    }
}
