/*
 * Tracks each server player's ground state from one END-phase tick to the next. On the tick the
 * player goes from grounded to airborne, it rolls TRIGGER_CHANCE and, on success, applies an
 * effect of duration 60 and amplifier 0 and sends a notice. The previous state is kept in a static
 * map and updated at the end of every counted tick, so each departure from the ground rolls once
 * rather than on every airborne tick.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BrokenLevitationHandler {

    private static final double TRIGGER_CHANCE = 0.03; // 3% each time the player leaves the ground
    /**
     * Keyed by UUID and never pruned here. An absent entry counts as on-ground, per the default.
     */
    private static final Map<UUID, Boolean> wasOnGround = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.brokenLevitation) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        UUID uuid = player.m_20148_();
        boolean onGround = player.m_20096_();
        // Because the default is true, the first tracked tick that finds a player already in the
        // air counts as leaving the ground and rolls the chance.
        boolean previouslyOnGround = wasOnGround.getOrDefault(uuid, true);

        // Detect the moment jumping begins (was on ground, now airborne)
        if (previouslyOnGround && !onGround) {
            if (player.m_9236_().f_46441_.m_188500_() < TRIGGER_CHANCE) {
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19620_, 60, 0, false, true));
                RVNotifier.sendInfo(player,
                        Component.m_237115_("talmevex.broken_levitation.triggered"),
                        true);
            }
        }

        // This is stored on every tick, rolled or not, so a player who stays airborne gets no
        // further rolls until they land and leave again.
        wasOnGround.put(uuid, onGround);
    }
}
