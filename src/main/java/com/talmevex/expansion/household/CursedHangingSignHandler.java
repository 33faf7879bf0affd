/*
 * Every 20 ticks per player, at the END phase, tests m_6630_(2) and then m_6630_(1) of the
 * player's block for tag f_244320_. On a 0.2 roll it removes the matched block with m_46961_,
 * deals 4.0 damage, applies an 80-tick effect, plays a sound there and sends a notice.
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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cursed Hanging Sign - a hanging sign just above the player can fall on them.
 * Server-side: periodic tick check.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CursedHangingSignHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.cursedHangingSign) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        // Run every 20 ticks (~1 second)
        if (player.f_19797_ % 20 != 0) return;

        // Check for hanging signs two blocks, then one block above the player
        BlockPos headAbove = player.m_20183_().m_6630_(2);
        BlockPos eyePos = player.m_20183_().m_6630_(1);
        // targetPos stays null when neither position has the tag, which skips the roll below
        // entirely.
        BlockPos targetPos = null;
        if (player.m_9236_().m_8055_(headAbove).m_204336_(BlockTags.f_244320_)) {
            targetPos = headAbove;
        } else if (player.m_9236_().m_8055_(eyePos).m_204336_(BlockTags.f_244320_)) {
            targetPos = eyePos;
        }

        // The roll happens once per check, so a player under a matching block faces one 0.2 roll
        // per 20 ticks.
        if (targetPos != null && player.m_9236_().f_46441_.m_188501_() < 0.2f) {
            // ~20% chance per second
            player.m_9236_().m_46961_(targetPos, true);
            player.m_6469_(player.m_269291_().m_269564_(null), 4.0f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0));
            player.m_9236_().m_5594_(null, targetPos, SoundEvents.f_11794_, SoundSource.BLOCKS, 1.0f, 1.0f);
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.cursed_hanging_sign.fallen"), true);
        }
    }
}
