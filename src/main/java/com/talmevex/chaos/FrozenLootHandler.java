/*
 * On a main-hand right-click by a server player on either of two chest block types, rolls once per
 * chest position and dimension for a 15% chance to replace every non-empty slot with a stack of
 * one fixed item. Each replacement keeps the original count, capped at 64. Rolled positions are
 * kept in a static in-memory set shared by all players and levels, and nothing here ever removes
 * them. A chest broken and placed again at the same spot therefore never rolls again.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FrozenLootHandler {

    /** Probability a chest is frozen when first opened. */
    private static final double TRIGGER_CHANCE = 0.15;

    /** Tracks which chests have already rolled their chance: "dimension@packedPos". */
    private static final Set<String> openedChests = new HashSet<>();

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.frozenLoot) return;
        if (event.getLevel().m_5776_()) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        BlockPos pos = event.getPos();
        Level level = event.getLevel();
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() != Blocks.f_50087_ && state.m_60734_() != Blocks.f_50325_) return;

        // Only roll once per chest so reopening cannot re-trigger.
        String key = level.m_46472_().m_135782_() + "@" + pos.m_123344_();
        if (openedChests.contains(key)) return;
        // The position is recorded before the chance check, so a failed roll also uses up the
        // chest's only chance.
        openedChests.add(key);

        if (level.f_46441_.m_188500_() >= TRIGGER_CHANCE) return;

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof ChestBlockEntity chest)) return;

        // Ensure the loot table is unpacked, then read materialized contents.
        chest.m_59640_(player);

        boolean converted = false;
        for (int i = 0; i < chest.m_6643_(); i++) {
            ItemStack stack = chest.m_8020_(i);
            if (stack.m_41619_()) continue;
            // The count is kept but capped at 64; for example, a slot holding 16 items becomes 16
            // of the new item.
            chest.m_6836_(i, new ItemStack(Items.f_42201_, Math.min(stack.m_41613_(), 64)));
            converted = true;
        }

        // The container is marked changed and the player notified only when at least one slot was
        // replaced, so an empty chest uses its roll without any message.
        if (converted) {
            chest.m_6596_();
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.frozen_loot.triggered"), true);
        }
    }
}
