/*
 * Listens for shield block events. When a player blocks at least 4.0 damage and the value drawn
 * from f_46441_ is under 0.3f, it deals 2.0 self-damage and applies a 100-tick effect. It then
 * puts an item on a 100-tick cooldown, plays a sound and notifies. A static flag keeps the
 * self-damage call from re-entering this handler.
 */
package com.talmevex.expansion.combat;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Shield Splinter: blocking a strong hit has a chance to jar the player's arm.
 * Applies small self-damage, Weakness and a shield cooldown.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShieldSplinterHandler {
    /**
     * Static, so one flag is shared by all players; it is true only while the self-damage call
     * below runs, and the finally block resets it even if that call throws.
     */
    private static boolean splintering = false;
    @SubscribeEvent
    public static void onShieldBlock(ShieldBlockEvent event) {
        if (!RVConfig.shieldSplinter) return;
        if (splintering) return; // avoid recursion from applying damage that triggers block again
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (event.getEntity() instanceof Player player) {
            // Both conditions must hold: 3.9 blocked damage never triggers, and 5.0 triggers only
            // when the drawn value is below 0.3f.
            if (event.getBlockedDamage() >= 4.0f && player.m_9236_().f_46441_.m_188501_() < 0.3f) {
                try {
                    splintering = true;
                    // The flag is set before this call because damage dealt here could raise
                    // another shield block event that would come back into this method.
                    player.m_6469_(player.m_269291_().m_269264_(), 2.0f);
                } finally {
                    splintering = false;
                }
                // These steps run after the flag is cleared, so they fall outside the guard.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
                // The cooldown of 100 ticks matches the duration of the effect just applied.
                player.m_36335_().m_41524_(Items.f_42740_, 100);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12630_, SoundSource.PLAYERS, 1.0f, 1.2f);
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.shield_splinter.splinters"), true);
            }
        }
    }
}
