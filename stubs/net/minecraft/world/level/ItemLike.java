// Stand-in for Minecraft's ItemLike (the game is not available here): something that stands for an item (Item, Block).
package net.minecraft.world.level;

public interface ItemLike {
}
