// Stand-in for Minecraft's client (the game is not available here): the one client, with its player, level and screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return instance;
    }

    public static Minecraft start() {
        instance = new Minecraft();
        return instance;
    }

    // The client joins the server's world as this player
    public void join(MinecraftServer server, ServerPlayer player) {
        f_91074_ = new LocalPlayer(new ClientPacketListener(server, player));
        f_91073_ = new ClientLevel();
        f_91080_ = null;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
