package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Night Terror Chaos
 *
 *  At midnight (day time 18000), all Monster-type mobs within 64 blocks
 *  of any player gain two 60-second effects without particles.
 *
 *  Implementation uses ServerTickEvent against the overworld's day time to
 *  detect midnight (ticks 18000–18020). A flag makes it fire once per night;
 *  it is reset once the day time leaves that range.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class NightTerrorHandler {

    /**
     * Compared against the day time modulo 24000, so 18000 is the same point on every day.
     */
    private static final long MIDNIGHT_TICK    = 18_000L;
    private static final int  RADIUS           = 64;
    /**
     * One flag covers all levels, because only the overworld clock is read.
     */
    private static boolean triggered = false;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!RVConfig.nightTerror) return;
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) return;

        // Example: a total time of 42010 gives 42010 % 24000 = 18010, which is inside the window.
        long dayTime = overworld.m_46468_() % 24_000L;

        // The window is 21 ticks wide (18000 to 18020 inclusive), so the check still hits even if
        // some ticks are missed. If the time jumps over the whole window, that night does not
        // fire.
        if (dayTime >= MIDNIGHT_TICK && dayTime <= MIDNIGHT_TICK + 20) {
            if (!triggered) {
                triggered = true;
                applyNightTerror(server);
            }
        } else {
            // The flag is cleared on any tick outside the window. Setting the time back into the
            // window later makes it fire again.
            triggered = false; // reset for next night
        }
    }

    private static void applyNightTerror(MinecraftServer server) {
        // The effects are applied in every level, even though the trigger uses only overworld
        // time.
        for (ServerLevel level : server.m_129785_()) {
            List<ServerPlayer> players = level.m_8795_(p -> true);

            for (ServerPlayer player : players) {
                // Find monsters within radius of this player.
                List<Monster> monsters = level.m_45976_(
                    Monster.class,
                    player.m_20191_().m_82400_(RADIUS)
                );

                for (Monster monster : monsters) {
                    monster.m_7292_(new MobEffectInstance(
                        MobEffects.f_19596_,
                        60 * 20, // 60 seconds in ticks
                        1,       // amplifier 1
                        false,   // not ambient
                        false    // show particles: false (subtle)
                    ));

                    monster.m_7292_(new MobEffectInstance(
                        MobEffects.f_19600_,
                        60 * 20, // 60 seconds
                        0,        // amplifier 0
                        false,
                        false
                    ));
                }
            }
        }
    }
}
