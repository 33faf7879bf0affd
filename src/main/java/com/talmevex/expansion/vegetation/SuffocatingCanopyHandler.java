package com.talmevex.expansion.vegetation;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Suffocating Canopy
 * Breaking leaves has a chance to bury the player, applying a brief effect and turning them.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuffocatingCanopyHandler {

    @SubscribeEvent
    public static void onLeafBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.suffocatingCanopy) return;
        if (event.getLevel().m_5776_()) return;
        BlockState state = event.getState();
        if (!state.m_204336_(BlockTags.f_13035_)) return;

        Player player = event.getPlayer();
        if (player == null) return;
        // 20% per matching break, with no cooldown between breaks.
        if (player.m_9236_().f_46441_.m_188501_() < 0.20f) {
            // Brief effect + a sudden quarter turn represents canopy chaos
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19610_, 50, 0));
            // Equal odds of +90 or -90. A value of 10 from m_146908_ becomes 100 or -80.
            float yawOffset = player.m_9236_().f_46441_.m_188499_()
                    ? 90f : -90f;
            player.m_146922_(player.m_146908_() + yawOffset);
            // The motion flag carries no rotation; the client takes the new yaw only from a
            // teleport to where the player stands.
            player.f_19864_ = true;
            if (player instanceof ServerPlayer sp) {
                sp.f_8906_.m_9774_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sp.m_146908_(), sp.m_146909_());
            }
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_144073_,
                    SoundSource.BLOCKS, 1.0f, 0.8f);
            RVNotifier.sendInfo(player, Component.m_237115_(
                    "talmevex.suffocating_canopy.avalanche"), true);
        }
    }
}
