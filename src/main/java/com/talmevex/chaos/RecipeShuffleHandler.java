package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Recipe Shuffle Chaos
 *
 *  Blocks crafting output for a fixed set of nine items.
 *
 *  Implementation: intercept PlayerEvent.ItemCraftedEvent and zero the
 *  crafted stack count when the result is one of the blocked items. All
 *  other crafting recipes are left intact.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class RecipeShuffleHandler {

    /**
     * Set.of rejects duplicate elements by throwing, so listing an item twice would make this
     * class fail to initialise.
     */
    private static final Set<Item> BLOCKED = Set.of(
        Items.f_42383_,
        Items.f_42385_,
        Items.f_42386_,
        Items.f_42384_,
        Items.f_42387_,
        Items.f_42468_,
        Items.f_42469_,
        Items.f_42470_,
        Items.f_42471_
    );

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!RVConfig.recipeShuffle) return;
        Player player = event.getEntity();
        // Blocking is done on the server side only.
        if (player.m_9236_().m_5776_()) return;

        ItemStack result = event.getCrafting();
        // Matches by item only. Count and any other stack data are ignored.
        if (!BLOCKED.contains(result.m_41720_())) return;

        // Zero the count — the crafted stack disappears.
        result.m_41764_(0);

        // The message is sent once per blocked crafting event.
        RVNotifier.sendInfo(
            player,
            Component.m_237115_("talmevex.recipe_shuffle.blocked"),
            true
        );
    }
}
