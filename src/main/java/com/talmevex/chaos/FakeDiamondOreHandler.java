/*
 * Handles server-side breaks of the two ore states it checks: on a 35% roll it cancels the normal
 * break, replaces the block itself, spawns two or three silverfish at the block centre and
 * notifies the breaking player.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 35% chance for diamond ore to vanish without a drop and release
 * 2-3 silverfish instead of the player receiving a diamond.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FakeDiamondOreHandler {

    private static final double TRIGGER_CHANCE = 0.35;
    private static final int MIN_SILVERFISH = 2;
    private static final int MAX_SILVERFISH = 3;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.fakeDiamondOre) return;
        if (event.getLevel().m_5776_()) return;

        boolean isDiamondOre = event.getState().m_60713_(Blocks.f_50089_)
                || event.getState().m_60713_(Blocks.f_152474_);
        if (!isDiamondOre) return;

        Level level = (Level) event.getLevel();
        if (!(level instanceof ServerLevel serverLevel)) return;

        if (serverLevel.f_46441_.m_188500_() >= TRIGGER_CHANCE) return;

        BlockPos pos = event.getPos();
        Player player = event.getPlayer();

        // Cancelling stops the usual break and its drops, so the block is replaced by hand on the
        // next line; without it the ore would stay in place.
        event.setCanceled(true);
        serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // The bounded roll uses 3 - 2 + 1 = 2, giving 0 or 1, so count is 2 or 3.
        int count = MIN_SILVERFISH + serverLevel.f_46441_.m_188503_(MAX_SILVERFISH - MIN_SILVERFISH + 1);
        for (int i = 0; i < count; i++) {
            Silverfish silverfish = EntityType.f_20523_.m_20615_(serverLevel);
            // A silverfish that fails to be created is skipped with no retry, so fewer may appear.
            if (silverfish != null) {
                // Each one spawns at the block centre (+0.5 on each axis), facing a random yaw in
                // [0, 360) with zero pitch.
                silverfish.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        serverLevel.f_46441_.m_188501_() * 360f, 0f);
                serverLevel.m_7967_(silverfish);
            }
        }

        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.fake_diamond_ore.triggered"), false);
    }
}
