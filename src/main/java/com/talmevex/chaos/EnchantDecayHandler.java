package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Every 10 minutes, weakens a random enchantment on a held or worn item by one level.
 * Config: enchantDecay
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnchantDecayHandler {

    // Ticks between decays (10 minutes)
    private static final int DECAY_INTERVAL = 12000;
    // Establish a per-player timer
    private static final Map<UUID, Integer> timers = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.enchantDecay) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        // Entries are keyed by UUID and never removed.
        UUID uuid = player.m_20148_();
        int tick = timers.getOrDefault(uuid, 0) + 1;
        // The counter resets at 12000 ticks even when degradeEnchantment finds nothing enchanted.
        // A missed decay is skipped, not carried over.
        if (tick >= DECAY_INTERVAL) {
            tick = 0;
            degradeEnchantment(player);
        }
        timers.put(uuid, tick);
    }

    /**
     * Takes the first held item or armor piece with enchantments and lowers one
     * randomly chosen enchantment by a level, removing it at level 1.
     *
     * @param player the player whose items decay
     */
    private static void degradeEnchantment(ServerPlayer player) {
        // Both hands first, then the four armor slots
        ItemStack[] candidates = {
            player.m_21205_(),
            player.m_21206_(),
            player.m_150109_().f_35975_.get(0),
            player.m_150109_().f_35975_.get(1),
            player.m_150109_().f_35975_.get(2),
            player.m_150109_().f_35975_.get(3)
        };

        // Iterate through the candidates and choose the first one with enchantments
        for (ItemStack stack : candidates) {
            // Only the first stack with enchantments decays. The candidates after it are untouched
            // that round.
            if (stack.m_41619_()) continue;
            Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
            if (enchants.isEmpty()) continue;

            // get a random enchantment key
            List<Enchantment> keys = enchants.keySet().stream().toList();
            // The index bound is keys.size(), which is at least 1 after the isEmpty check above.
            Enchantment chosen = keys.get(player.m_9236_().f_46441_.m_188503_(keys.size()));
            int level = enchants.get(chosen);

            // An enchantment at level 1 is removed instead of being left at level 0.
            if (level <= 1) {
                enchants.remove(chosen);
            } else {
                enchants.put(chosen, level - 1);
            }
            // Write the modified enchantments back to the item
            EnchantmentHelper.m_44865_(enchants, stack);
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.enchant_decay.triggered"), true);
            return;
        }
    }
}
