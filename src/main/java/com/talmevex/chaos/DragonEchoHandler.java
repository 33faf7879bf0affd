package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Travelling to the End brings an echo of the dragon — shortly after arrival
 * a dragon fireball is launched at the player.
 * Config: dragonEcho
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DragonEchoHandler {

    // Pending dragon echo targets (player UUID → tick to fire, or -1 while awaiting arrival)
    private static final Map<UUID, Long> pendingFireballs = new HashMap<>();
    /**
     * The delay runs on the End level's game time, read in the server tick below.
     */
    private static final int DELAY_TICKS = 100; // 5 s after arrival in the End

    @SubscribeEvent
    public static void onDimensionTravel(EntityTravelToDimensionEvent event) {
        if (!RVConfig.dragonEcho) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Travelling to the End again while an entry is pending overwrites it with -1 and restarts
        // the wait. A trip that never arrives leaves -1 in place until the player next appears in
        // the End.
        if (!event.getDimension().equals(Level.f_46430_)) return;

        // Mark the player; the fire tick is set once they arrive in the End
        pendingFireballs.put(player.m_20148_(), -1L); // -1 = waiting for arrival
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!RVConfig.dragonEcho) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (pendingFireballs.isEmpty()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Safety check, server should be retrievable
        if (server == null) return;

        ServerLevel endLevel = server.m_129880_(Level.f_46430_);
        if (endLevel == null) return;

        long now = endLevel.m_46467_();

        Iterator<Map.Entry<UUID, Long>> it = pendingFireballs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Long> entry = it.next();
            UUID uuid = entry.getKey();
            long scheduledTick = entry.getValue();

            // First pass: activate the scheduled tick when player arrives
            if (scheduledTick < 0) {
                ServerPlayer player = server.m_6846_().m_11259_(uuid);
                if (player != null && player.m_9236_().m_46472_().equals(Level.f_46430_)) {
                    // Replacing the value of an existing key is not a structural change, so the
                    // iterator stays valid.
                    pendingFireballs.put(uuid, now + DELAY_TICKS);
                }
                // The scheduled tick is checked from a later server tick onward, so the full
                // DELAY_TICKS always applies.
                continue;
            }

            if (now < scheduledTick) continue;

            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            // The entry is removed before the player check, so a player who has left the End or
            // gone offline loses this echo for good.
            it.remove();
            if (player == null || !player.m_9236_().m_46472_().equals(Level.f_46430_)) continue;

            // Launch a dragon fireball from above the End's center toward the player
            Vec3 origin = new Vec3(0, 100, 0);
            Vec3 target = player.m_20182_();
            Vec3 dir = target.m_82546_(origin).m_82541_();

            DragonFireball fireball = EntityType.f_20561_.m_20615_(endLevel);
            if (fireball != null) {
                fireball.m_6027_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                fireball.m_20256_(dir.m_82490_(0.5));
                // The push per tick, aimed as a shot fireball's is; without it the fireball slows
                // each tick and stops far short of the player.
                fireball.f_36813_ = dir.f_82479_ * 0.1;
                fireball.f_36814_ = dir.f_82480_ * 0.1;
                fireball.f_36815_ = dir.f_82481_ * 0.1;
                endLevel.m_7967_(fireball);
            }

            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.dragon_echo.incoming"), false);
        }
    }
}
