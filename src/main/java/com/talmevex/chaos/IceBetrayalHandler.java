/*
 * Pushes server players backwards while they slide on any of four ice-type blocks. At the START
 * phase of each player tick, it compares the current position with the one stored on that player's
 * previous tick on ice. If the horizontal step is at least 0.005, it sets velocity to twice the
 * reverse of that step. Stepping off the ice drops the stored position, so the first tick back on
 * ice only records a position.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class IceBetrayalHandler {
    // Last position of each player while standing on ice
    private static final Map<UUID, Vec3> PREV_POS = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.iceBetrayal) return;
        if (event.phase != TickEvent.Phase.START) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        if (!(player instanceof ServerPlayer sp)) return;

        BlockPos below = player.m_20183_().m_7495_();
        BlockState state = player.m_9236_().m_8055_(below);
        boolean onIce = state.m_60713_(Blocks.f_50126_) || state.m_60713_(Blocks.f_50354_)
                || state.m_60713_(Blocks.f_50568_) || state.m_60713_(Blocks.f_50449_);

        if (!onIce) {
            PREV_POS.remove(player.m_20148_());
            return;
        }

        Vec3 prev = PREV_POS.get(player.m_20148_());
        Vec3 curr = player.m_20182_();
        // The position is stored before the null check, so the first tick on ice seeds the map for
        // the next one.
        PREV_POS.put(player.m_20148_(), curr);

        if (prev == null) return;

        double dx = curr.f_82479_ - prev.f_82479_;
        double dz = curr.f_82481_ - prev.f_82481_;
        double speed = Math.sqrt(dx * dx + dz * dz);

        // Only betray if actually moving on ice
        if (speed < 0.005) return;

        // Apply opposing velocity (reverse the previous movement direction)
        Vec3 vel = player.m_20184_();
        // Worked example: a step of dx = 0.1, dz = -0.05 gives velocity x = -0.2, z = 0.1. The
        // vertical component keeps its current value.
        player.m_20334_(-dx * 2.0, vel.f_82480_, -dz * 2.0);
        player.f_19864_ = true;
    }
}
