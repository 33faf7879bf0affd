/*
 * Keeps a per-player cold counter in the player's persistent data under NBT_COLD and uses it to
 * apply a short effect during night hours whose strength depends on how long the player has stayed
 * exposed. On each end-phase server tick at night the counter rises by one while the player stands
 * at or above the motion-blocking surface of their column. It is set back to zero when they go
 * under cover or when day comes, and the effect is removed at that point if a tier had been
 * reached.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FreezingNightHandler {

    private static final String NBT_COLD = "rv_night_cold";

    /** Cold-counter ticks before the first effect tier kicks in (30 seconds). */
    private static final int TIER1_TICKS = 600;
    /** Cold-counter ticks before the stronger effect tier kicks in (2 minutes). */
    private static final int TIER2_TICKS = 2400;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.freezingNight) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // Day time wraps every 24000 ticks and night is 13000 inclusive to 23000 exclusive; for
        // example, a day time of 36500 becomes 12500, which counts as day.
        long time = player.m_9236_().m_46468_() % 24000L;
        boolean isNight = time >= 13000L && time < 23000L;
        if (!isNight) {
            // Reset during the day; individual effects self-expire over 40 ticks.
            int prev = player.getPersistentData().m_128451_(NBT_COLD);
            // The counter is written only when it is nonzero, so daytime ticks leave stored data
            // alone, and the effect is removed only when a tier was reached, because below
            // TIER1_TICKS this handler never applied it.
            if (prev > 0) {
                player.getPersistentData().m_128405_(NBT_COLD, 0);
                if (prev >= TIER1_TICKS) {
                    player.m_21195_(MobEffects.f_19597_);
                }
            }
            return;
        }

        BlockPos pos = player.m_20183_();
        int surface = player.m_9236_().m_5452_(
                Heightmap.Types.MOTION_BLOCKING, pos).m_123342_();
        // Any block overhead that blocks motion raises the surface above the player's feet, so
        // standing under a roof counts as sheltered.
        boolean exposed = pos.m_123342_() >= surface;

        int cold = player.getPersistentData().m_128451_(NBT_COLD);
        if (exposed) {
            // After 600 consecutive exposed night ticks the counter reaches TIER1_TICKS and the
            // effect is applied at amplifier 0, and from 2400 it is amplifier 1; the 40-tick
            // instance is reapplied on every tick, so it lingers for at most 40 ticks after
            // exposure stops.
            cold++;
            player.getPersistentData().m_128405_(NBT_COLD, cold);
            if (cold >= TIER2_TICKS) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
            } else if (cold >= TIER1_TICKS) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false));
            }
        } else if (cold > 0) {
            // Sheltered: reset the cold counter.
            player.getPersistentData().m_128405_(NBT_COLD, 0);
            if (cold >= TIER1_TICKS) {
                player.m_21195_(MobEffects.f_19597_);
            }
        }
    }
}
