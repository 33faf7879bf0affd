package com.talmevex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once, as the host does, with its config in a temp folder; hands out fresh servers and players. */
public final class TestGame {
    public static final Path GAME_DIR;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("talmevex-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.load(GAME_DIR, true);
    }

    public static MinecraftServer server() {
        return new MinecraftServer();
    }

    public static ServerPlayer player() {
        return server().login("Tester", 10.5, 64, -2.5);
    }

    public static String lastMessage(ServerPlayer player) {
        return player.shown.isEmpty() ? null : player.shown.get(player.shown.size() - 1).message().getString();
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }
}
