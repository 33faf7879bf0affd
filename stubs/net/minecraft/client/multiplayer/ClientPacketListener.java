// Stand-in for Minecraft's ClientPacketListener (the game is not available here): the client's connection to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ClientPacketListener(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    // sendCommand: the server runs it as this player
    public void m_246623_(String command) {
        server.runCommand(player, command);
    }
}
