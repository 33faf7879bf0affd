/*
 * On END-phase player ticks, targets players whose m_20186_ exceeds ALTITUDE_THRESHOLD, who pass
 * m_20142_, and for whom m_45527_ holds at m_20183_, but only when f_19797_ is a multiple of 60.
 * It calls m_36399_ with 2.0, applies two effects for 100 ticks (one at amplifier 1, one at 0) and
 * sends a translated message.
 */
package com.talmevex.expansion.weather;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mountain Hypoxia
 * Sprinting under open sky at high altitude causes exhaustion and debuffs.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MountainHypoxiaHandler {

    /**
     * Compared through the <= guard, so exactly 160 does not qualify while 160.5 does.
     */
    private static final int ALTITUDE_THRESHOLD = 160;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.mountainHypoxia) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        if (player.m_20186_() <= ALTITUDE_THRESHOLD) return;

        // Only trigger while sprinting (physical exertion while breathless)
        if (!player.m_20142_()) return;
        // Placed before m_45527_ so the level lookup runs only on ticks where f_19797_ is a
        // multiple of 60, such as 0, 60 or 120.
        if (player.f_19797_ % 60 != 0) return;

        if (!player.m_9236_().m_45527_(player.m_20183_()))
            return;

        player.m_36399_(2.0f);
        // Amplifier 1 is the second level of this effect; the second effect below lasts the same
        // 100 ticks at amplifier 0.
        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19597_, 100, 1));
        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19613_, 100, 0));
        RVNotifier.sendInfo(player, Component.m_237115_(
                "talmevex.mountain_hypoxia.altitude"), true);
    }
}
