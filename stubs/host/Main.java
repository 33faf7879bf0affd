// Stand-in for the game's launcher (the game is not available here): loads the mod in run/, logs one player in,
// and runs lines from standard input: a command as that player, "tick N", or "yes"/"no" for an open confirm screen.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

public class Main {
    private static int printed;
    private static Screen lastScreen;

    public static void main(String[] args) throws IOException {
        ModLoader.load(Path.of("run"), true);
        MinecraftServer server = new MinecraftServer();
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer player = server.login("Player", 10.5, 64, -2.5);
        show(player, client);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("tick")) {
                int ticks = line.length() > 4 ? Integer.parseInt(line.substring(4).trim()) : 1;
                for (int i = 0; i < ticks; i++) {
                    server.tick();
                    show(player, client);
                }
            } else if (line.equals("yes") || line.equals("no")) {
                if (client.f_91080_ instanceof ConfirmScreen screen) screen.answer(line.equals("yes"));
                else System.out.println("(no confirm screen is open)");
            } else {
                server.runCommand(player, line.startsWith("/") ? line.substring(1) : line);
            }
            show(player, client);
        }
    }

    // Prints the messages the player got and the screen that opened since the last call
    private static void show(ServerPlayer player, Minecraft client) {
        for (; printed < player.shown.size(); printed++) {
            Player.Shown shown = player.shown.get(printed);
            System.out.println((shown.overlay() ? "[overlay] " : "[chat] ") + shown.message().getString());
        }
        if (client.f_91080_ != lastScreen) {
            lastScreen = client.f_91080_;
            System.out.println(lastScreen == null ? "[screen closed]" : "[screen] " + lastScreen.describe());
        }
    }
}
