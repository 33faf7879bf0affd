// Stand-in for Minecraft's ArmorMaterial (the game is not available here): what a piece of armour is made of.
package net.minecraft.world.item;

public interface ArmorMaterial {
}
