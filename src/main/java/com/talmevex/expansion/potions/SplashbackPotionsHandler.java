/*
 * On each projectile impact of a ThrownPotion, marks the potion once in its persistent data. If
 * m_19749_ returns a Player whose m_20280_ value to the potion is under 9.0, it deals 3.0 damage,
 * applies a 60-tick effect, plays a sound at the potion and sends a notice.
 */
package com.talmevex.expansion.potions;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Splashback Potions - a thrown potion hurts the thrower if they're too close to where it lands.
 * Server-side: on potion impact.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SplashbackPotionsHandler {

    @SubscribeEvent
    public static void onPotionImpact(ProjectileImpactEvent event) {
        if (!RVConfig.splashbackPotions) return;
        if (event.getProjectile().m_9236_().m_5776_()) return;
        if (!(event.getProjectile() instanceof ThrownPotion potion)) return;

        // Prevent re-triggering
        if (potion.getPersistentData().m_128471_("rv_splashback_done")) return;
        // The flag is set before the owner check, so a potion whose owner is not a player is also
        // marked, and later impacts of it return early.
        potion.getPersistentData().m_128379_("rv_splashback_done", true);

        if (potion.m_19749_() instanceof Player player) {
            double dist = player.m_20280_(potion);
            // The test is strict: a value of exactly 9.0 does nothing.
            if (dist < 9.0) { // Within 3 blocks
                player.m_6469_(player.m_269291_().m_269390_(potion, player), 3.0f);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                player.m_9236_().m_5594_(null, potion.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0f, 1.2f);
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.splashback_potions.shrapnel"), true);
            }
        }
    }
}
