package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemMemoryLossHandler {

    // 40% chance to forget what a tool is
    private static final double FORGET_CHANCE = 0.40;

    // Vanilla digging tool classes
    private static final List<Class<? extends DiggerItem>> TOOL_TYPES = List.of(
            PickaxeItem.class,
            AxeItem.class,
            ShovelItem.class,
            HoeItem.class
    );

    /**
     * On a server-side pickup of a DiggerItem that is not a SwordItem, there is a 40% chance the
     * stack is swapped for another of the four tool shapes with the same material prefix. Count,
     * tag data and damage carry over.
     */
    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        if (!RVConfig.itemMemoryLoss) return;

        Player player = event.getEntity();
        // Server-side only
        if (player.m_9236_().m_5776_()) return;

        ItemStack stack = event.getItem().m_32055_();
        // Only affect DiggerItem tools (pickaxe, axe, shovel, hoe) - not swords,
        // armor, or blocks
        if (!(stack.m_41720_() instanceof DiggerItem)) return;
        // Explicitly exclude swords
        if (stack.m_41720_() instanceof SwordItem) return;

        // Roll against forget chance
        if (player.m_9236_().f_46441_.m_188500_() >= FORGET_CHANCE) return;

        // Pick a random replacement tool type
        // We preserve the base material (iron, diamond, stone, etc.) by
        // replacing just the tool type suffix in the registry name
        // e.g. "minecraft:iron_axe" -> "minecraft:iron_pickaxe"
        String path = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_();

        // Everything up to and including the last underscore is the material prefix
        // (e.g. "diamond_shovel" -> "diamond_")
        String prefix = path.contains("_") ? path.substring(0, path.lastIndexOf('_') + 1) : "";

        // No underscore means there is no material to preserve
        if (prefix.isEmpty()) return;

        String[] knownSuffixes = {"pickaxe", "axe", "shovel", "hoe"};
        // Only the last underscore splits the name: "iron_pickaxe" gives prefix "iron_" and suffix
        // "pickaxe", so "axe" is never cut out of "pickaxe".
        String currentSuffix = path.substring(prefix.length());

        // Pick a new random type, re-rolling (at most 10 rolls) while it's the same type we already have
        int attempts = 0;
        String newType;
        // If the current suffix is none of the four, the loop stops after one roll. Otherwise all
        // 10 rolls repeat it with chance (1/4)^10, about one in a million, and the same item is
        // rebuilt.
        do {
            newType = knownSuffixes[player.m_9236_().f_46441_.m_188503_(knownSuffixes.length)];
            attempts++;
        } while (newType.equals(currentSuffix) && attempts < 10);

        // The namespace is always minecraft, whatever namespace the picked-up item had, so the new
        // id resolves only against that namespace.
        ResourceLocation newId = ResourceLocation.m_135820_("minecraft:" + prefix + newType);
        // A null id means the built string was rejected; the stack is left as it is.
        if (newId == null) return;

        // Look up the new item in the registry - if it doesn't exist it wasn't registered,
        // so we bail and leave the item untouched
        Optional<Item> newItem = BuiltInRegistries.f_257033_.m_6612_(newId);
        if (newItem.isEmpty()) return;

        // Build a fresh stack with the new item type, preserving the quantity
        ItemStack replacement = new ItemStack(newItem.get(), stack.m_41613_());

        // Transfer any NBT data from the old item to the new one to preserve
        // enchantments, damage, display names, etc.
        if (stack.m_41782_()) {
            replacement.m_41751_(stack.m_41783_().m_6426_());
        }

        // Carry over the damage value so a half-broken pickaxe doesn't
        // magically become a fresh one
        replacement.m_41721_(stack.m_41773_());

        // Apply the swap to the item entity sitting on the ground at this tick,
        // before it can be added to the player's inventory
        event.getItem().m_32045_(replacement);

        // Sent only after a swap. Every earlier return is silent.
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.item_memory_loss.forgot"), true);
    }
}
