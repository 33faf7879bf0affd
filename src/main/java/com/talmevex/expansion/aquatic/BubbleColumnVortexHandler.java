/*
 * Runs once per server-side player tick in the END phase and reads the block at the player's
 * position. When that block is the column block, the column's boolean property picks one of two
 * branches. The drag branch acts on a ten-tick cadence: it lowers the value read by m_20146_ and
 * forces the vertical velocity. The other branch acts only when the block above is neither of the
 * two checked blocks and the player is already moving up. Both branches set f_19864_ after
 * replacing velocity, and both report through RVNotifier.
 */
package com.talmevex.expansion.aquatic;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BubbleColumnBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bubble Column Vortex: downward columns drain the player's breath and pull them down. Upward columns at the
 * surface fling a rising player high out of the water.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BubbleColumnVortexHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.bubbleColumnVortex) return;
        // PlayerTickEvent fires in both the START and END phases; without this check every effect
        // below would run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        BlockPos pos = player.m_20183_();
        BlockState state = player.m_9236_().m_8055_(pos);
        if (state.m_60713_(Blocks.f_50628_)) {
            boolean dragDown = state.m_61143_(BubbleColumnBlock.f_50956_);
            if (dragDown) {
                // Downward pull with breath drain, every half second
                if (player.f_19797_ % 10 == 0) {
                    // Subtracts 25 per pulse and clamps at 0, so a value of 10 becomes 0 rather
                    // than -15; at one pulse per 10 ticks that is up to 50 per second.
                    player.m_20301_(Math.max(0, player.m_20146_() - 25));
                    Vec3 vel = player.m_20184_();
                    // Horizontal velocity is kept while vertical velocity is overwritten with -0.4
                    // rather than added to, so repeated pulses never build up speed.
                    player.m_20334_(vel.f_82479_, -0.4, vel.f_82481_);
                    player.f_19864_ = true;
                    // Nested inside the 10-tick check, so the notice goes out only on ticks
                    // divisible by 40, which is every fourth pulse or two seconds.
                    if (player.f_19797_ % 40 == 0) {
                        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.bubble_column_vortex.vortex"), true);
                    }
                }
            } else {
                // Upward column at the surface: launch a rising player high into the air.
                BlockState above = player.m_9236_().m_8055_(pos.m_7494_());
                // Surface test: the launch is considered only when the block directly above is
                // neither of these two, so a player deeper in a tall column is not thrown.
                if (!above.m_60713_(Blocks.f_49990_) && !above.m_60713_(Blocks.f_50628_)) {
                    Vec3 vel = player.m_20184_();
                    // Only existing upward speed above 0.1 qualifies, and the new vertical speed
                    // is set to 0.95 rather than scaled, so rising at 0.2 or 0.9 gives the same
                    // launch.
                    if (vel.f_82480_ > 0.1) {
                        player.m_20334_(vel.f_82479_, 0.95, vel.f_82481_);
                        player.f_19864_ = true;
                        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.bubble_column_vortex.vortex"), true);
                    }
                }
            }
        }
    }
}
