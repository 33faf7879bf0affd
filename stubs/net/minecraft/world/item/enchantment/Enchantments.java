// Stand-in for Minecraft's Enchantments (the game is not available here): the enchantments the mod names, by registry id.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44985_ = new Enchantment("minecraft:silk_touch", 1);
    // Two more, so the registry offers a choice to what picks from it
    public static final Enchantment f_44977_ = new Enchantment("minecraft:sharpness", 5);
    public static final Enchantment f_44986_ = new Enchantment("minecraft:unbreaking", 3);
}
