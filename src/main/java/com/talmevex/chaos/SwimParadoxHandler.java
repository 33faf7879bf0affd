package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Swimmer's Paradox — you cannot sink, and you cannot rise.
 * <p>
 * While in water each player's vertical movement is countered: whenever their Y
 * position changes noticeably between ticks, the Y-velocity is set against the
 * change (2.5x the displacement, capped at 0.45).
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SwimParadoxHandler {

    // Last Y position seen per player while in water
    private static final Map<UUID, Double> PREV_Y = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.swimParadox) return;
        // Unlike the other handlers this uses START, so the velocity set here is in place before
        // the player's own tick update.
        if (event.phase != TickEvent.Phase.START) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // You need to be in water to experience this
        if (!(player instanceof ServerPlayer sp)) return;
        if (!player.m_20069_()) {
            // Leaving water drops the saved Y, so re-entering measures no delta against a stale
            // height.
            PREV_Y.remove(player.m_20148_());
            return;
        }

        // On the first tick in water prevY defaults to the current Y, which gives a delta of 0 and
        // no push.
        double prevY = PREV_Y.getOrDefault(player.m_20148_(), player.m_20186_());
        double currY = player.m_20186_();
        PREV_Y.put(player.m_20148_(), currY);

        double deltaY = currY - prevY;
        if (Math.abs(deltaY) < 0.005) return; // negligible — let normal swim resume

        Vec3 vel = player.m_20184_();
        // Rising 0.1 per tick gives -0.25. Falling 0.3 gives +0.75, which the clamp cuts to 0.45.
        double counterY = -deltaY * 2.5;  // spring back proportional to displacement
        counterY = Math.max(-0.45, Math.min(0.45, counterY)); // cap so they don't launch
        player.m_20334_(vel.f_82479_, counterY, vel.f_82481_);
        player.f_19864_ = true;
    }
}
