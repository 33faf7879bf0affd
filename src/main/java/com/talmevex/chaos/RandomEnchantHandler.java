package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Random Enchant Chaos
 *
 *  When a player closes the enchanting GUI, every enchantment on the item in
 *  the main hand is replaced by a random enchantment of a random level, using
 *  the level's RNG.
 *
 *  The list of all enchantments is obtained from the built-in registry, and
 *  a random level between 1 and the enchantment's max level is assigned.
 *
 *  Trigger: PlayerContainerEvent.Close fires when any container is closed.
 *  We filter for menus whose class simple name contains "Enchantment".
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class RandomEnchantHandler {

    /** Fires when any container is closed — check for enchanting table. */
    @SubscribeEvent
    public static void onEnchantingClose(PlayerContainerEvent.Close event) {
        // The enchantment reroll runs on the server side only.
        if (!RVConfig.randomEnchant) return;
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // Only react to the enchanting table GUI — ignore other containers.
        if (!event.getContainer().getClass().getSimpleName().contains("Enchantment")) return;

        // Takes the main-hand item at the moment of closing, which is not necessarily the item
        // that was in the table.
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) return;

        // Check if the item actually has enchantments to reroll.
        Map<Enchantment, Integer> existing = EnchantmentHelper.m_44831_(held);
        // Items with no enchantments are left untouched.
        if (existing.isEmpty()) return;

        // Collect every registered enchantment, curses included.
        List<Enchantment> allEnchants = new ArrayList<>();
        // Every registered enchantment is a candidate, whether or not it fits the item.
        BuiltInRegistries.f_256876_.forEach(allEnchants::add);
        // Guards the size bound used below against being zero.
        if (allEnchants.isEmpty()) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        Map<Enchantment, Integer> newEnchants = new HashMap<>();

        // Shuffle: roll as many times as the item had enchantments,
        // picking completely random enchantments and levels.
        for (int i = 0; i < existing.size(); i++) {
            // Picks are made with replacement and stored in a map, so a repeated pick overwrites
            // the earlier one. Example: 3 existing enchantments, with two picks landing on the
            // same enchantment, leaves only 2.
            Enchantment randomEnch = allEnchants.get(level.f_46441_.m_188503_(allEnchants.size()));
            // The level range starts at 1. For example, a value of 5 from m_6586_ gives levels 1
            // to 5.
            int randomLevel        = 1 + level.f_46441_.m_188503_(randomEnch.m_6586_());
            newEnchants.put(randomEnch, randomLevel);
        }

        // Clear existing enchants and apply the new set.
        EnchantmentHelper.m_44865_(Map.of(), held);
        EnchantmentHelper.m_44865_(newEnchants, held);

        RVNotifier.sendInfo(
            player,
            Component.m_237115_("talmevex.random_enchant.shuffled"),
            true
        );
    }
}
