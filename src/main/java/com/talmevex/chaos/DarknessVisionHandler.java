package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The darker you stay, the worse your vision gets.
 * Config: darknessVision
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DarknessVisionHandler {

    // Key for the count of consecutive ticks spent in darkness
    private static final String NBT_DARK = "rv_dark_ticks";
    private static final int ONSET = 100; // 5 seconds before the effect starts
    /**
     * Light of 3 or less counts as dark. Light of 4 or more resets the counter.
     */
    private static final int LIGHT_THRESHOLD = 3;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.darknessVision) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        int lightLevel = player.m_9236_().m_46803_(player.m_20183_());

        if (lightLevel > LIGHT_THRESHOLD) {
            // Reset darkness timer when in light
            player.getPersistentData().m_128405_(NBT_DARK, 0);
            return;
        }

        int dark = player.getPersistentData().m_128451_(NBT_DARK) + 1;
        player.getPersistentData().m_128405_(NBT_DARK, dark);
        // The effect first applies on the 100th consecutive dark tick. The stored count keeps
        // growing with no cap while the player stays in the dark.
        if (dark < ONSET) return;

        // 2 s effect, refreshed every tick while in darkness; stronger after 400 ticks
        int amp = dark > 400 ? 1 : 0;
        // Amplifier 1 starts at dark = 401, about 20 s into the darkness.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, amp, false, false));
    }
}
