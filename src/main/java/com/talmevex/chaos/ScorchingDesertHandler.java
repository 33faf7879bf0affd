package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Players who stand uncovered in hot, dry biomes during the day gradually
 * accumulate a hidden "sunburn" counter. After THRESHOLD ticks of uninterrupted
 * exposure, the player catches fire. Wearing any helmet resets the counter and
 * prevents it from accumulating.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ScorchingDesertHandler {

    /**
     * Every failed condition below writes 0 here, so exposure must be uninterrupted to reach
     * THRESHOLD.
     */
    private static final String NBT_EXPOSURE = "rv_desert_exposure";

    // 30 seconds of direct sunlight before ignition.
    private static final int THRESHOLD = 600;
    // Once started, ignite again every 3 seconds.
    private static final int DAMAGE_INTERVAL = 60;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.scorchingDesert) return;
        // The player tick event fires in two phases, and filtering to END counts each tick once.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // Night check (0 = 6 AM, 13000 = 7 PM, 24000 = next 6 AM).
        long dayTime = player.m_9236_().m_46468_() % 24000L;
        // The modulo wraps multi-day times. For example, 37000 becomes 13000, which counts as
        // night.
        boolean isDay = dayTime < 13_000L;
        if (!isDay) {
            player.getPersistentData().m_128405_(NBT_EXPOSURE, 0);
            return;
        }

        // Must be on an open surface that can see the sky.
        if (!player.m_9236_().m_45527_(player.m_20183_())) {
            player.getPersistentData().m_128405_(NBT_EXPOSURE, 0);
            return;
        }

        // Must be in a hot biome (temperature > 1.5) without precipitation.
        Biome biome = player.m_9236_().m_204166_(player.m_20183_()).m_203334_();
        // Both conditions are required, so a hot biome with precipitation still resets the
        // counter.
        boolean isHot = biome.m_47554_() > 1.5F && !biome.m_264473_();
        if (!isHot) {
            player.getPersistentData().m_128405_(NBT_EXPOSURE, 0);
            return;
        }

        // Helmet slot (index 3 = head) protects against sunlight — reset counter.
        boolean wearingHelmet = !player.m_150109_().f_35975_.get(3).m_41619_();
        // Any non-empty item in armour index 3 counts, whatever its type.
        if (wearingHelmet) {
            player.getPersistentData().m_128405_(NBT_EXPOSURE, 0);
            return;
        }

        // Accumulate exposure.
        int exposure = player.getPersistentData().m_128451_(NBT_EXPOSURE) + 1;
        player.getPersistentData().m_128405_(NBT_EXPOSURE, exposure);

        // Below the threshold the counter only rises, with no effect on the player.
        if (exposure < THRESHOLD) return;

        // Set the player on fire every DAMAGE_INTERVAL ticks after threshold.
        if ((exposure - THRESHOLD) % DAMAGE_INTERVAL == 0) {
            // Ignition happens at exposure 600, 660, 720 and so on. The counter keeps rising with
            // no cap while exposure lasts.
            player.m_20254_(3);
            RVNotifier.sendInfo(player,
                    Component.m_237115_("talmevex.scorching_desert.burning"), true);
        }
    }
}
