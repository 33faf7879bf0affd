/*
 * A player riding a minecart faster than a threshold, over rail whose shape passes m_61745_ or
 * isCurved, has a one-in-four chance on each tick of being thrown, launched and hurt. The rail
 * shape comes from the block at the cart's position, and isCurved supplies the corner-shape test.
 */
package com.talmevex.expansion.transport;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles derailment on curves or slopes at speed.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MinecartDerailmentHandler {

    /**
     * There is no tick interval, so the 0.25 roll repeats on every end-of-tick while the
     * conditions hold. The chance of lasting 10 such ticks is 0.75^10, about 5.6%.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.minecartDerailment) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        if (player.m_20201_() instanceof AbstractMinecart cart) {
            Vec3 vel = cart.m_20184_();
            // The value from m_165924_ of the cart's velocity must exceed 0.3; the player's own
            // velocity is not used.
            if (vel.m_165924_() > 0.3) {
                // The rail is read at the cart's block position, not the player's.
                BlockState state = player.m_9236_().m_8055_(cart.m_20183_());
                if (state.m_60734_() instanceof BaseRailBlock railBlock) {
                    // The cart is passed in so the rail can report its shape for that cart. A null
                    // shape is rejected on the next line.
                    RailShape shape = railBlock.getRailDirection(state, player.m_9236_(), cart.m_20183_(), cart);
                    if (shape != null && (shape.m_61745_() || isCurved(shape))) {
                        if (player.m_9236_().f_46441_.m_188501_() < 0.25f) {
                            // After this call, the player's velocity becomes 1.4 times the cart's
                            // x and z with a fixed 0.35 vertical value. For example, a cart moving
                            // at (0.4, 0, 0) gives (0.56, 0.35, 0), and the cart keeps its own
                            // velocity.
                            player.m_8127_();
                            player.m_20334_(vel.f_82479_ * 1.4, 0.35, vel.f_82481_ * 1.4);
                            player.f_19864_ = true;
                            player.m_6469_(player.m_269291_().m_269515_(), 4.0F);
                            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.minecart_derailment.derailed"), true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the four corner shapes return true; every other shape, sloped ones included, returns
     * false.
     */
    private static boolean isCurved(RailShape shape) {
        return shape == RailShape.NORTH_EAST || shape == RailShape.NORTH_WEST 
                || shape == RailShape.SOUTH_EAST || shape == RailShape.SOUTH_WEST;
    }
}
