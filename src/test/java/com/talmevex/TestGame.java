package com.talmevex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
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

    /** A RandomSource whose draws are these values in order (the last repeats); each in [0, 1), scaled to the draw's kind. */
    public static RandomSource rolls(double... values) {
        return new RandomSource() {
            private int next;

            private double draw() {
                return values[Math.min(next++, values.length - 1)];
            }

            public boolean m_188499_() { return draw() < 0.5; }
            public double m_188500_() { return draw(); }
            public float m_188501_() { return (float) draw(); }
            public int m_188503_(int bound) { return (int) (draw() * bound); }
        };
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }
}
