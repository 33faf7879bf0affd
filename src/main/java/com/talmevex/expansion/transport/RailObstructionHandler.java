/*
 * A player's minecart is stopped, and the player thrown forward and hurt, when an item, a living
 * entity or another minecart lies just ahead of the cart along its travel. The check runs on every
 * end-of-tick on the server while the cart is fast enough, and there is no random roll, so every
 * detected obstacle causes a collision.
 */
package com.talmevex.expansion.transport;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles minecart collisions with obstacles ahead on the rails.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RailObstructionHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.railObstruction) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        if (player.m_20201_() instanceof AbstractMinecart cart) {
            Vec3 vel = cart.m_20184_();
            // This 0.15 threshold is half the 0.3 used for derailment, so slower carts can still
            // collide.
            if (vel.m_165924_() > 0.15) {
                // The probe point is 1.2 blocks from the cart's position along its normalized
                // velocity. For example, a cart at x=10 moving along +x probes x=11.2.
                Vec3 ahead = cart.m_20182_().m_82549_(vel.m_82541_().m_82490_(1.2));
                // The box is 1.0 wide in x and z, centred on the probe point, and runs from 0.2
                // below it to 0.8 above it, 1.0 high in all.
                AABB scanBox = new AABB(ahead.f_82479_ - 0.5, ahead.f_82480_ - 0.2, ahead.f_82481_ - 0.5, ahead.f_82479_ + 0.5, ahead.f_82480_ + 0.8, ahead.f_82481_ + 0.5);
                // The cart is excluded by the first argument and the rider by the explicit check,
                // and entities for which cart.m_20363_ is true are also skipped. Only the three
                // listed kinds count as obstacles.
                List<Entity> obstacles = player.m_9236_().m_6249_(cart, scanBox, 
                        e -> e != player && !cart.m_20363_(e) && 
                        (e instanceof ItemEntity || e instanceof LivingEntity || e instanceof AbstractMinecart));
                
                if (!obstacles.isEmpty()) {
                    // The cart is zeroed, but the launch uses the saved vel, so it reflects speed
                    // from before the impact. The player gets 1.8 times x and z plus 0.25 up; for
                    // example, (0.5, 0, 0) becomes (0.9, 0.25, 0).
                    cart.m_20334_(0.0, 0.0, 0.0);
                    player.m_8127_();
                    player.m_20334_(vel.f_82479_ * 1.8, 0.25, vel.f_82481_ * 1.8);
                    player.f_19864_ = true;
                    player.m_6469_(player.m_269291_().m_269515_(), 3.0F);
                    RVNotifier.sendInfo(player, Component.m_237115_("talmevex.rail_obstruction.collision"), true);
                }
            }
        }
    }
}
