// Stand-in for Minecraft's EnchantmentHelper (the game is not available here): reads and writes the enchantments kept in a stack's tag.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    private static final String KEY = "Enchantments";

    // Like the game, the enchantments live under "Enchantments" in the stack's tag, so copying
    // the tag carries them; the entry is a compound that keeps the levels in order.
    private static final class Levels extends CompoundTag {
        final Map<Enchantment, Integer> levels = new LinkedHashMap<>();

        @Override
        public Levels m_6426_() {
            Levels copy = new Levels();
            copy.levels.putAll(levels);
            return copy;
        }
    }

    private static Map<Enchantment, Integer> stored(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(KEY) && tag.m_128469_(KEY) instanceof Levels levels) return levels.levels;
        return Map.of();
    }

    // getEnchantments: a new map the caller may change, in the order they were put on
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return new LinkedHashMap<>(stored(stack));
    }

    // getItemEnchantmentLevel: 0 when absent
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        return stored(stack).getOrDefault(enchantment, 0);
    }

    // setEnchantments: replaces them all; an empty map removes the entry
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        if (enchantments.isEmpty()) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_(KEY);
            return;
        }
        Levels levels = new Levels();
        levels.levels.putAll(enchantments);
        stack.m_41784_().m_128365_(KEY, levels);
    }
}
