// Stand-in for Minecraft's FriendlyByteBuf (the game is not available here): a packet's bytes; the mod's one packet has none, so it holds nothing.
package net.minecraft.network;

public class FriendlyByteBuf {
}
