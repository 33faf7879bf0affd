/*
 * Deletes a random share of dropped items near players on a fixed server-tick schedule. A static
 * counter advances at each server tick end while the feature is on, and when it reaches the
 * interval it resets and scans every level. Within each level, a per-level UUID set gives an item
 * near several players only one removal roll.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * VoidMagnetHandler — dropped items have a small chance to be voided.
 *
 * Every CHECK_INTERVAL ticks, iterate all ItemEntity instances within SEARCH_RADIUS of any
 * player in every level; each item has a 2% chance per scan to be removed.
 *
 * Config key: {@code voidMagnet}.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VoidMagnetHandler {

    private static final int CHECK_INTERVAL = 1200; // every 60 seconds
    private static final double VOID_CHANCE = 0.02; // 2% per scan
    private static final double SEARCH_RADIUS = 128.0;

    /**
     * Shared by all levels and untouched by the config switch, so while the feature is off the
     * count pauses rather than restarting.
     */
    private static int serverTick = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!RVConfig.voidMagnet) return;
        if (event.phase != TickEvent.Phase.END) return;
        // Pre-increment makes the scan run on the 1200th call: counts 1 to 1199 return here, and
        // 1200 resets the counter and proceeds.
        if (++serverTick < CHECK_INTERVAL) return;
        serverTick = 0;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        for (ServerLevel level : server.m_129785_()) {
            Set<UUID> checkedItems = new HashSet<>();
            for (ServerPlayer player : level.m_6907_()) {
                // The box extends SEARCH_RADIUS along every axis, a 256-block cube rather than a
                // sphere, so items near its corners can be more than 128 blocks from the player.
                AABB searchBox = new AABB(
                        player.m_20185_() - SEARCH_RADIUS, player.m_20186_() - SEARCH_RADIUS,
                        player.m_20189_() - SEARCH_RADIUS,
                        player.m_20185_() + SEARCH_RADIUS, player.m_20186_() + SEARCH_RADIUS,
                        player.m_20189_() + SEARCH_RADIUS);

                List<ItemEntity> items = level.m_45976_(ItemEntity.class, searchBox);
                for (ItemEntity item : items) {
                    if (!checkedItems.add(item.m_20148_())) continue; // already checked
                    if (level.f_46441_.m_188500_() < VOID_CHANCE) {
                        item.m_146870_();
                    }
                }
            }
        }
    }
}
