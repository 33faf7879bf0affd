package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GoldCurseHandler {

    /** Probability per 100-tick window per gold item stack that it escapes. */
    private static final double ESCAPE_CHANCE = 0.10;

    /** All gold-material items the handler watches. */
    private static final Set<Item> GOLD_ITEMS = Set.of(
            Items.f_42417_, Items.f_42587_,
            Items.f_42430_, Items.f_42432_,
            Items.f_42433_, Items.f_42431_, Items.f_42434_,
            Items.f_42476_, Items.f_42477_,
            Items.f_42478_, Items.f_42479_,
            Items.f_42436_, Items.f_42437_,
            Items.f_42677_, Items.f_42524_,
            Items.f_41860_);

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.goldCurse) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        // This is gated on level game time rather than per player, so all players in a level roll
        // on the same tick.
        if (player.m_9236_().m_46467_() % 100 != 0) return;
        // Nothing is removed unless the player is a ServerPlayer, which RVNotifier receives below.
        if (!(player instanceof ServerPlayer)) return;

        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_() || !GOLD_ITEMS.contains(stack.m_41720_())) continue;
            // Stacks are rolled in slot order until one escapes, so earlier slots lose more. With
            // two gold stacks, the first loses an item on 10% of checks and the second on 9%.
            if (player.m_9236_().f_46441_.m_188500_() >= ESCAPE_CHANCE) continue;

            // Remove one item from the stack.
            ItemStack drop = stack.m_41620_(1);
            // The shortened stack is written back to the same slot, and drop holds the single
            // removed item.
            inv.m_6836_(i, stack);
            // Drop the item near the player with a slight upward velocity.
            ItemEntity ie = new ItemEntity(player.m_9236_(),
                    player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), drop);
            // Each horizontal speed is a random value in 0 to 1 minus 0.5, times 0.5, giving -0.25
            // to 0.25. Vertical speed is fixed at 0.4.
            ie.m_20334_(
                    (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.5,
                    0.4,
                    (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.5);
            // As for an item the player throws, 40 ticks before anyone may take it; it spawns
            // within the player's reach and would be picked straight back up.
            ie.m_32010_(40);
            player.m_9236_().m_7967_(ie);

            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.gold_curse.escaped"), true);
            break; // Only one item escapes per check.
        }
    }
}
