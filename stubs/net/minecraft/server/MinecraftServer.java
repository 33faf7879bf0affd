// Stand-in for Minecraft's MinecraftServer (the game is not available here): three levels, the players, commands and the tick loop.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<Runnable> pending = new ArrayList<>();
    private int tickCount;

    public MinecraftServer() {
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(key, new ServerLevel(this, key));
        }
        ServerLifecycleHooks.setCurrentServer(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel overworld() {
        return levels.get(Level.f_46428_);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return dispatcher;
    }

    // As the game's: work handed over on the server thread, where all of this runs, is done at once
    public void execute(Runnable task) {
        task.run();
    }

    // tell: the task waits for the end of the current tick
    public void m_6937_(TickTask task) {
        pending.add(task);
    }

    // getTickCount
    public int m_129921_() {
        return tickCount;
    }

    // A player joins the overworld at the given position and the login event is posted
    public ServerPlayer login(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld(), name);
        player.m_6034_(x, y, z);
        overworld().m_7967_(player);
        playerList.add(player);
        Minecraft client = Minecraft.m_91087_();
        if (client != null) client.join(this, player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // As the game's respawn: a new player with the old one's UUID takes its place in the overworld, and
    // Forge carries over the PlayerPersisted part of its data
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(this, overworld(), old.getName());
        player.setUUID(old.m_20148_());
        if (old.getPersistentData().m_128441_("PlayerPersisted")) {
            player.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted"));
        }
        old.m_146870_();
        playerList.remove(old);
        overworld().m_7967_(player);
        playerList.add(player);
        return player;
    }

    // Runs a command as the player typed it; input that does not parse reaches the player as a failure
    public int runCommand(ServerPlayer player, String command) {
        CommandSourceStack source = new CommandSourceStack(player);
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            for (Entity entity : level.getEntities()) {
                if (entity.isRemoved()) continue;
                entity.tick();
                if (entity instanceof LivingEntity living) {
                    MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
                }
            }
            for (ServerPlayer player : level.m_6907_()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            level.advanceTime();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        List<Runnable> tasks = List.copyOf(pending);
        pending.clear();
        tasks.forEach(Runnable::run);
        if (Minecraft.m_91087_() != null) Minecraft.m_91087_().tick();
    }
}
