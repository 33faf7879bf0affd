/*
 * Reacts to a server-side block break by a player for whom m_5842_ holds, and rate-limits each
 * player by a tick timestamp stored in that player's persistent data under rv_drowned_conv. Every
 * Drowned inside a box grown 36 blocks around the player's box gets two timed effects and has the
 * player passed to m_6710_.
 */
package com.talmevex.expansion.aquatic;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Drowned Convergence: breaking blocks underwater boosts nearby Drowned and turns them on the player.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DrownedConvergenceHandler {
    @SubscribeEvent
    public static void onBlockBreakUnderwater(BlockEvent.BreakEvent event) {
        if (!RVConfig.drownedConvergence) return;
        if (event.getLevel().m_5776_()) return;
        Player player = event.getPlayer();
        if (player == null || !player.m_5842_()) return;

        long now = player.m_9236_().m_46467_();
        // A break fewer than 100 ticks (five seconds) after the stored time is ignored; for
        // example, stored 1000 and now 1080 gives 80, so the method returns.
        if (now - player.getPersistentData().m_128454_("rv_drowned_conv") < 100) return;

        AABB area = player.m_20191_().m_82400_(36.0);
        List<Drowned> drownedList = player.m_9236_().m_45976_(Drowned.class, area);
        if (!drownedList.isEmpty()) {
            // The timestamp is written only when at least one Drowned is found, so a break with
            // none nearby does not start the cooldown.
            player.getPersistentData().m_128356_("rv_drowned_conv", now);
            for (Drowned drowned : drownedList) {
                // Both effects last 160 ticks (eight seconds); amplifier 1 here means level II and
                // amplifier 0 below means level I.
                drowned.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 160, 1));
                drowned.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 160, 0));
                drowned.m_6710_(player);
            }
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.drowned_convergence.swarm"), true);
        }
    }
}
