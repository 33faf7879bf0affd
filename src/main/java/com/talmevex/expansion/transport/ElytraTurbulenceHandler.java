/*
 * While the player is in the state tested by m_21255_ and either the position check passes or the
 * player is above height 180, a roll every 40 ticks may jolt the player's yaw and velocity and
 * send a notice. The handler runs only on the server and keeps no state of its own.
 */
package com.talmevex.expansion.transport;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles elytra sudden windshear.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ElytraTurbulenceHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.elytraTurbulence) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        if (player.m_21255_()) {
            boolean storm = player.m_9236_().m_46758_(player.m_20183_());
            // Either condition enables the effect; having both gives no extra chance.
            boolean highAltitude = player.m_20186_() > 180.0;
            // The tick counter must be a multiple of 40, so the 0.35 roll below happens at most
            // once per 40 ticks.
            if ((storm || highAltitude) && player.f_19797_ % 40 == 0) {
                if (player.m_9236_().f_46441_.m_188501_() < 0.35f) {
                    // A random float in [0,1), shifted by -0.5 and scaled by 40, gives a yaw
                    // change between -20 and just under +20. For example, a draw of 0.75 gives
                    // +10.
                    float yawOffset = (player.m_9236_().f_46441_.m_188501_() - 0.5f) * 40.0f;
                    player.m_146922_(player.m_146908_() + yawOffset);
                    
                    Vec3 currentVel = player.m_20184_();
                    // Horizontal components are cut to 85% and 0.25 is subtracted from the
                    // vertical one. For example, (1.0, 0.1, 0.0) becomes (0.85, -0.15, 0.0).
                    player.m_20334_(currentVel.f_82479_ * 0.85, currentVel.f_82480_ - 0.25, currentVel.f_82481_ * 0.85);
                    player.f_19864_ = true;
                    RVNotifier.sendInfo(player, Component.m_237115_("talmevex.elytra_turbulence.windshear"), true);
                }
            }
        }
    }
}
