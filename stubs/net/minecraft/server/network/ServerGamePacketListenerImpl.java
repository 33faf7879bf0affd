// Stand-in for Minecraft's ServerGamePacketListenerImpl (the game is not available here): a player's connection; each teleport is kept as sent to the client.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public record Teleport(double x, double y, double z, float yRot, float xRot) {
    }

    private final ServerPlayer player;
    public final List<Teleport> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    // teleport: as in the game, the player is moved and turned there, and the client is told so
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        player.m_7678_(x, y, z, yRot, xRot);
        sent.add(new Teleport(x, y, z, yRot, xRot));
    }
}
