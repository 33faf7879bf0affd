/*
 * When a player reels in a catch on the server, a 50% roll sets their velocity toward the hook and
 * then notifies them.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a player reels in a catch, 50% chance a trap triggers —
 * the player is yanked toward the hook position.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FishingTrapHandler {

    private static final double YANK_CHANCE = 0.50;

    @SubscribeEvent
    public static void onFishCaught(ItemFishedEvent event) {
        if (!RVConfig.fishingTrap) return;

        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        FishingHook hook = event.getHookEntity();
        // With no hook there is no direction to pull toward, so the event passes unchanged.
        if (hook == null) return;

        if (player.m_9236_().f_46441_.m_188500_() >= YANK_CHANCE) return;

        // Yank player toward the hook position
        Vec3 dir = hook.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        // dir is a unit vector with its vertical part dropped, so a hook due east gives (1.2, 0.5,
        // 0). A hook at the player's own position gives a zero direction, leaving only the 0.5
        // lift.
        player.m_20334_(dir.f_82479_ * 1.2, 0.5, dir.f_82481_ * 1.2);
        // Flags the entity so the new velocity is sent to the client.
        player.f_19864_ = true;

        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.fishing_trap.pulled"), true);
    }
}
