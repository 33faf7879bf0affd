/*
 * Rotates a player's facing by half a turn when they hold a map below Y 0, on an END-phase player
 * tick that passes a 120-tick counter gate and a 40% roll. After changing the rotation it applies
 * an 80-tick effect and sets the motion flag. For server players it also re-sends the current
 * position with the new rotation, so that the client picks up the turn. It then plays a sound and
 * sends a translated notice.
 */
package com.talmevex.expansion.exploration;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CursedMapInversionHandler {

    // Occasionally, when holding a map at negative Y, flip the player view 180 degrees.
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.cursedMapInversion) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        if (player.m_20186_() >= 0) return;
        // This gate lets the roll run only when f_19797_ is a multiple of 120. Together with the
        // 40% roll below, a player who stays eligible is flipped about once every 300 ticks on
        // average (120 / 0.4).
        if (player.f_19797_ % 120 != 0) return;
        boolean holdingMap = player.m_21205_().m_150930_(Items.f_42573_) || player.m_21206_().m_150930_(Items.f_42573_);
        if (!holdingMap) return;
        if (player.m_9236_().f_46441_.m_188501_() >= 0.40f) return;

        player.m_146922_(player.m_146908_() + 180.0f);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0));
        // The motion flag carries no rotation; the client takes the new yaw only from a teleport
        // to where the player stands.
        player.f_19864_ = true;
        if (player instanceof ServerPlayer sp) {
            sp.f_8906_.m_9774_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sp.m_146908_(), sp.m_146909_());
        }
        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_12107_, SoundSource.PLAYERS, 1.0f, 0.5f);
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.cursed_map_inversion.disoriented"), true);
    }
}
