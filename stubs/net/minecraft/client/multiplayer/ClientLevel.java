// Stand-in for Minecraft's ClientLevel (the game is not available here): present while the client is in a world.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
