// Stand-in for Minecraft's ServerPlayer (the game is not available here): a player on the server, with its connection and respawn point.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final String name;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;

    /**
     * Takes a bare name where the game's constructor takes a GameProfile.
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(Player.TYPE, level);
        this.f_8924_ = server;
        this.name = name;
    }

    /**
     * Gives the name as a plain String, whereas the game's getName returns a Component.
     */
    public String getName() {
        return name;
    }

    public BlockPos m_8961_() {
        return respawnPosition;
    }

    // setRespawnPosition(dimension, pos, angle, forced, sendMessage); the message is not shown here
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = pos == null ? Level.f_46428_ : dimension;
        respawnPosition = pos;
        respawnAngle = angle;
        respawnForced = pos != null && forced;
    }

    public ResourceKey<Level> getRespawnDimension() {
        return respawnDimension;
    }

    public float getRespawnAngle() {
        return respawnAngle;
    }

    public boolean isRespawnForced() {
        return respawnForced;
    }
}
