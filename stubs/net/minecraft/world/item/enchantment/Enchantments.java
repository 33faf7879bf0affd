// Stand-in for Minecraft's Enchantments (the game is not available here): the enchantments the mod names, by registry id.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44985_ = new Enchantment("minecraft:silk_touch", 1);
}
