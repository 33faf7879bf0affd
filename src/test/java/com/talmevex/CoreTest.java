/*
 * Checks the mod's core plumbing in a TestGame world: the generated TOML config and its reload,
 * the info-message command under each root and spelling, the first-login prompt, RVNotifier's
 * filtering and the timed anvil drop. The config test edits the shared config file and restores it
 * in a finally block followed by a reload, so later tests see every toggle on again. Results shown
 * to players are read back through TestGame.lastMessage and the player's shown list.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

class CoreTest {
    /**
     * Every public static boolean in RVConfig counts as a toggle. The loop asserts that each one
     * starts true, then finds it in whichever top-level TOML table holds it and checks that the
     * value there is true and has a comment.
     */
    @Test
    void firstStartWritesEveryToggleTrueAndAFalseInTheFileTurnsItsJobOff() throws Exception {
        Path file = TestGame.GAME_DIR.resolve("config/talmevex-common.toml");
        String toml = Files.readString(file);
        CommentedConfig parsed = new TomlParser().parse(toml);
        int toggles = 0;
        for (Field f : RVConfig.class.getFields()) {
            if (f.getType() != boolean.class || !Modifier.isStatic(f.getModifiers())) continue;
            toggles++;
            assertTrue(f.getBoolean(null), f.getName());
            // Keys are tried as table.field for each top-level table, and orElseThrow fails the
            // test when no table has the field.
            String path = parsed.valueMap().keySet().stream().map(t -> t + "." + f.getName())
                    .filter(parsed::contains).findFirst().orElseThrow();
            assertEquals(Boolean.TRUE, parsed.get(path));
            assertNotNull(parsed.getComment(path), path);
        }
        // The count pins the number of toggles, so adding or removing a boolean field in RVConfig
        // changes what this must equal.
        assertEquals(139, toggles);
        assertTrue(toml.contains("[chaos6]") && toml.contains("#Every 5 minutes, a random anvil falls"));
        // The file is restored and reloaded in finally, so a failure here cannot leave anvilRain
        // off for other tests such as the anvil drop.
        try {
            Files.writeString(file, toml.replace("anvilRain = true", "anvilRain = false"));
            ModLoader.reloadConfigs();
            assertFalse(RVConfig.anvilRain);
            ServerPlayer player = TestGame.player();
            // 6000 ticks is one anvil period, as the anvil test shows, so with the toggle off no
            // falling block appears within 40 blocks.
            TestGame.tick(player.f_8924_, 6000);
            assertTrue(player.m_9236_().m_45976_(FallingBlockEntity.class, player.m_20191_().m_82400_(40)).isEmpty());
        } finally {
            Files.writeString(file, toml);
            ModLoader.reloadConfigs();
        }
        assertTrue(RVConfig.anvilRain);
    }

    /**
     * 4 roots by 2 subcommands by 4 arguments gives 32 runs, each on a fresh player. Each run
     * returns 1, marks the prompt as shown and sends the matching ENABLED or DISABLED message.
     */
    @Test
    void everyRootAndSpellingSetsThePreference() {
        for (String root : new String[] {"talmevex", "Talmevex", "rv", "RV"}) {
            for (String sub : new String[] {"information", "info"}) {
                for (String arg : new String[] {"off", "on", "OFF", "ON"}) {
                    ServerPlayer player = TestGame.player();
                    assertEquals(1, player.f_8924_.runCommand(player, root + " " + sub + " " + arg));
                    boolean on = arg.equalsIgnoreCase("on");
                    assertEquals(on, RVNotifier.isInfoEnabled(player));
                    assertTrue(RVNotifier.hasPromptBeenShown(player));
                    assertEquals("[TalmeVex] Informative messages have been " + (on ? "ENABLED" : "DISABLED")
                            + (on ? ". You will receive hints when mechanics trigger." : ". Mod mechanics will now trigger quietly."),
                            TestGame.lastMessage(player));
                }
            }
        }
    }

    /**
     * Without an argument the command only reports status: it returns 1 and leaves the prompt flag
     * false. The console source has no player, so valid commands return 0 with a reply, while
     * mixed-case spellings such as On or Rv throw during parsing.
     */
    @Test
    void statusLeavesThePromptFlagAndBadSpellingsOrConsoleSourcesFail() throws Exception {
        ServerPlayer player = TestGame.player();
        assertEquals(1, player.f_8924_.runCommand(player, "rv info"));
        assertTrue(TestGame.lastMessage(player).startsWith("[TalmeVex] Informative messages are currently ENABLED\nUse "));
        assertFalse(RVNotifier.hasPromptBeenShown(player));

        var dispatcher = player.f_8924_.getCommands();
        CommandSourceStack console = new CommandSourceStack(null);
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("talmevex info On", console));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("Rv info", console));
        assertEquals(0, dispatcher.execute("talmevex info on", console));
        assertEquals("Only players can toggle TalmeVex information messages.", console.replies.get(0).getString());
        assertEquals(0, dispatcher.execute("talmevex information", console));
        assertEquals("Only players can check TalmeVex information status.", console.replies.get(1).getString());
    }

    /**
     * Runs once declining and once accepting. No screen appears at login itself, and the
     * ConfirmScreen shows only after one server tick. Answering it sets the preference and the
     * prompt flag, so a second login event shows nothing.
     */
    @Test
    void firstLoginPromptsOnceAndTheAnswerSetsThePreference() {
        MinecraftServer server = TestGame.server();
        Minecraft client = Minecraft.m_91087_();
        for (boolean yes : new boolean[] {false, true}) {
            ServerPlayer player = server.login("New", 0, 64, 0);
            assertNull(client.f_91080_);
            server.tick();
            ConfirmScreen screen = assertInstanceOf(ConfirmScreen.class, client.f_91080_);
            assertTrue(screen.describe().startsWith("[TalmeVex] Would you like to enable"));
            screen.answer(yes);
            assertNull(client.f_91080_);
            assertEquals(yes, RVNotifier.isInfoEnabled(player));
            assertTrue(RVNotifier.hasPromptBeenShown(player));

            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            server.tick();
            assertNull(client.f_91080_);
        }
    }

    /**
     * There are three sends but only one shown message: the hint goes out while info is on, the
     * warning is dropped after setInfoEnabled(false), and a null player is ignored without
     * throwing.
     */
    @Test
    void notifierShowsOnlyToPlayersWithInformationOn() {
        ServerPlayer player = TestGame.player();
        RVNotifier.sendInfo(player, Component.m_237113_("hint"), true);
        RVNotifier.setInfoEnabled(player, false);
        RVNotifier.sendWarning(player, Component.m_237113_("hidden"), true);
        RVNotifier.sendInfo(null, Component.m_237113_("nobody"));
        assertEquals(1, player.shown.size());
        assertEquals("hint", TestGame.lastMessage(player));
        assertTrue(player.shown.get(0).overlay());
    }

    /**
     * A second player at y 300 checks the height cap. After 5999 ticks no falling block exists
     * within 400 and nothing is shown. The next tick drops an anvil at (10, 89, -3) for the first
     * player, with fall damage of 2.0 per block up to 40.
     */
    @Test
    void anvilFallsAboveThePlayerEvery6000Ticks() {
        ServerPlayer player = TestGame.player();
        ServerPlayer high = player.f_8924_.login("High", 0.5, 300, 0.5);
        TestGame.tick(player.f_8924_, 5999);
        var level = player.m_9236_();
        assertTrue(level.m_45976_(FallingBlockEntity.class, player.m_20191_().m_82400_(400)).isEmpty());
        assertTrue(player.shown.isEmpty());
        player.f_8924_.tick();
        FallingBlockEntity anvil = level.m_45976_(FallingBlockEntity.class, player.m_20191_().m_82400_(30)).get(0);
        assertEquals(Blocks.f_50322_, anvil.m_31980_().m_60734_());
        assertEquals(10, anvil.m_146903_());
        assertEquals(89, anvil.m_20183_().m_123342_());
        assertEquals(-3, anvil.m_146907_());
        assertEquals(2.0f, anvil.fallDamagePerDistance);
        assertEquals(40, anvil.fallDamageMax);
        assertEquals("An anvil is falling from the sky above you!", TestGame.lastMessage(player));
        assertTrue(player.shown.get(0).overlay());
        // Capped at two below the build height
        assertEquals(318, level.m_45976_(FallingBlockEntity.class, high.m_20191_().m_82400_(30)).get(0).m_20183_().m_123342_());
    }
}
