package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Poisoned Water Chaos
 *
 *  Any player in water has a 10% chance per second (1-in-10
 *  per 20-tick interval) of receiving a 5-second Poison I effect. Rules:
 *  - Checks every 20 ticks (1 second) while the player is in water.
 *  - A message is shown on the action bar when it triggers.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class PoisonedWaterHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.poisonedWater) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        // roll every second
        if (player.f_19797_ % 20 != 0) return;

        // in-water check
        if (!player.m_20069_()) return;

        // 10% chance per second
        if (player.m_9236_().f_46441_.m_188500_() >= 0.10) return;

        // 100 ticks of Poison I
        player.m_7292_(new MobEffectInstance(
            MobEffects.f_19614_,
            100, 
            0, 
            false, 
            false 
        ));

        RVNotifier.sendInfo(
            player,
            Component.m_237115_("talmevex.poisoned_water.triggered"),
            true // action bar
        );
    }
}
