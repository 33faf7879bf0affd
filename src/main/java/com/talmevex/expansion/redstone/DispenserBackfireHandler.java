/*
 * When the dispenser backfire option is on, a server-side right-click with the main hand on one of
 * two specific block types can hurt and alert the clicking player. One static event handler does
 * all the work and keeps no state between calls, so every click rolls its chance on its own.
 */
package com.talmevex.expansion.redstone;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles dispenser fail backfire.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DispenserBackfireHandler {

    /**
     * Each gate returns early, so the damage path runs only after the option, hand, level, block
     * type and position checks have all passed.
     */
    @SubscribeEvent
    public static void onDispenserInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.dispenserBackfire) return;
        // Filter to MAIN_HAND only - PlayerInteractEvent fires per hand, so without
        // this filter we'd process each dispenser interaction twice (once per hand).
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Level level = event.getLevel();
        if (level.m_5776_()) return;
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        // Only the two listed block kinds qualify, and any other block at the clicked position
        // ends the handler.
        if (!(state.m_60713_(Blocks.f_50061_) || state.m_60713_(Blocks.f_50286_))) return;
        if (!level.m_276867_(pos)) return;

        // 25% backfire chance
        if (level.f_46441_.m_188501_() < 0.25f) {
            // A random float below 0.25 means about one qualifying click in four backfires. The
            // player is null-checked first; then come 3.5 damage, the follow-up call with 3, a
            // low-pitched sound at the block and a notice, in that order.
            Player player = event.getEntity();
            if (player != null) {
                player.m_6469_(player.m_269291_().m_269264_(), 3.5f);
                player.m_20254_(3);
                level.m_5594_(null, pos, SoundEvents.f_11797_, SoundSource.BLOCKS, 1.0F, 0.5F);
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.dispenser_backfire.backfired"), true);
            }
        }
    }
}
