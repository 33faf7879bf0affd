/*
 * Every 20 ticks per player, at the END phase, looks at three positions built from the player's
 * block with m_6625_. At the first state that carries tag f_13087_ with property f_51227_ set
 * true, it deals 2.0 damage, applies a 60-tick effect, plays a sound at the player and sends a
 * notice.
 */
package com.talmevex.expansion.household;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Campfire Smoke Asphyxiation - standing in or just above a lit campfire chokes the player.
 * Server-side: periodic tick check, with a sound and a notice to the player.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CampfireSmokeAsphyxiationHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.campfireSmokeAsphyxiation) return;
        // Filtering to one phase keeps the check from running twice per tick, since
        // PlayerTickEvent fires at both START and END.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        // Run every 20 ticks
        if (player.f_19797_ % 20 != 0) return;

        BlockPos playerPos = player.m_20183_();
        // dy runs 0, 1, 2, so playerPos itself is checked first and the loop stops at the first
        // match.
        for (int dy = 0; dy <= 2; dy++) {
            BlockPos checkPos = playerPos.m_6625_(dy);
            BlockState state = player.m_9236_().m_8055_(checkPos);
            // m_61138_ is tested before m_61143_ so the property value is only read on states that
            // have it.
            if (state.m_204336_(BlockTags.f_13087_)
                    && state.m_61138_(CampfireBlock.f_51227_)
                    && state.m_61143_(CampfireBlock.f_51227_)) {
                player.m_6469_(player.m_269291_().m_269264_(), 2.0f);
                // The effect lasts 60 ticks while checks come every 20, so staying in place renews
                // it before it runs out.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                player.m_9236_().m_5594_(null, playerPos, SoundEvents.f_11914_, SoundSource.PLAYERS, 0.7f, 1.2f);
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.campfire_smoke_asphyxiation.smoke"), true);
                return; // Only one campfire at a time
            }
        }
    }
}
