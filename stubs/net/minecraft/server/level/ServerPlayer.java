// Stand-in for Minecraft's ServerPlayer (the game is not available here): a player on the server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final String name;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(Player.TYPE, level);
        this.f_8924_ = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
