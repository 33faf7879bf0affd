// Stand-in for Minecraft's ArmorMaterials (the game is not available here): the armour materials of the armour in Items.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    IRON,
    GOLD
}
