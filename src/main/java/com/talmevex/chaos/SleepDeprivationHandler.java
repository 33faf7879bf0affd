package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sleep Deprivation — the longer you go without sleeping, the worse it gets.
 * <p>
 * Awake ticks are tracked in player NBT. Trying to sleep in a bed resets the
 * counter. The effect is applied each player tick at END phase.
 * <pre>
 *  72 000 ticks  (3 MC days)  → Mining Fatigue I + Slowness I
 * 144 000 ticks  (6 MC days)  → Mining Fatigue II + Slowness II
 * 144 000+ ticks              → Nausea for 5 s every 600 ticks
 * </pre>
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SleepDeprivationHandler {

    private static final String NBT_AWAKE    = "rv_awake_ticks";
    private static final long   TIER1        = 72_000L;  // 3 full days
    private static final long   TIER2       = 144_000L; // 6 full days

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.sleepDeprivation) return;
        // Only the END phase counts, so each tick adds exactly one awake tick. 72 000 ticks is
        // three 24 000-tick days.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // The counter is read, incremented and written back on every tick. It keeps counting until
        // the sleep handler below clears it.
        long awake = player.getPersistentData().m_128454_(NBT_AWAKE) + 1L;
        player.getPersistentData().m_128356_(NBT_AWAKE, awake);

        // The higher tier is tested first because every value past TIER2 also passes TIER1.
        // Swapping the branches would keep the amplifier-0 effects forever.
        if (awake >= TIER2) {
            // Six or more days without sleep — brutal
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 40, 1, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
            // 144 000 is a multiple of 600, so the first nausea pulse lands on the first TIER2
            // tick and then repeats every 600 ticks.
            if (awake % 600L == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, true));
            }
        } else if (awake >= TIER1) {
            // Three full days without sleep — tiredness sets in
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 40, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false));
        }
    }

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        if (!RVConfig.sleepDeprivation) return;
        // This resets whenever the event fires. The outcome of the sleep attempt is not checked.
        event.getEntity().getPersistentData().m_128356_(NBT_AWAKE, 0L);
    }
}
