/*
 * Handles a main-hand right click by a server player on one of four block types. It rolls
 * TRIGGER_CHANCE and, on success, gives the player one effect, picked by index from a fixed list
 * of five, for EFFECT_DURATION, then sends a notice. The level's random source supplies both the
 * roll and the pick.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CauldronCurseHandler {

    /**
     * Rolls at or above 0.25 return early, so only values under it apply an effect.
     */
    private static final double TRIGGER_CHANCE = 0.25;
    private static final int    EFFECT_DURATION = 300; // 15 seconds

    // Negative effects pool
    private static final List<MobEffect> NEGATIVE_EFFECTS = List.of(
            MobEffects.f_19614_,
            MobEffects.f_19613_,
            MobEffects.f_19597_,
            MobEffects.f_19610_,
            MobEffects.f_19612_
    );

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.cauldronCurse) return;
        if (event.getLevel().m_5776_()) return;
        // The event fires for each hand; one click rolls once.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        BlockPos pos = event.getPos();
        // The block is read from the level at the clicked position rather than taken from the
        // event.
        Block block = event.getLevel().m_8055_(pos).m_60734_();

        // Only trigger on cauldron variants
        boolean isCauldron = block == Blocks.f_50256_
                || block == Blocks.f_152476_
                || block == Blocks.f_152477_
                || block == Blocks.f_152478_;

        if (!isCauldron) return;

        // 25% chance to apply a random negative potion effect
        if (event.getLevel().f_46441_.m_188500_() >= TRIGGER_CHANCE) return;

        // With a bound of 5, the index selects one of the five entries; for example, 2 picks the
        // third.
        int idx = event.getLevel().f_46441_.m_188503_(NEGATIVE_EFFECTS.size());
        MobEffect effect = NEGATIVE_EFFECTS.get(idx);

        player.m_7292_(new MobEffectInstance(effect, EFFECT_DURATION, 0, false, true));
        RVNotifier.sendInfo(player,
                Component.m_237115_("talmevex.cauldron_curse.triggered"),
                true);
    }
}
