/*
 * Counts, per player UUID, the end-of-tick updates that pass every check, and keeps two separate
 * counts. When a count reaches its interval, the player takes 1.0 damage or the held stack's
 * damage value rises by one, capped one below its maximum. A tick that fails a check returns
 * before the counts are stored, so they pause rather than reset, and the player keeps their
 * progress on return.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Corrosive rain! Players standing in the rain take periodic damage.
 * Held items also lose durability over time.
 * Config: corrosiveRain
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CorrosiveRainHandler {

    /**
     * Nothing here removes entries, so each player seen keeps a slot for as long as the class is
     * loaded.
     */
    private static final Map<UUID, Integer> damageTimer    = new HashMap<>();
    private static final Map<UUID, Integer> durabilityTimer = new HashMap<>();

    private static final int DAMAGE_INTERVAL     = 60;  // 3 s
    private static final int DURABILITY_INTERVAL = 100; // 5 s

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.corrosiveRain) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        // Only damage players in the rain
        if (!player.m_9236_().m_46758_(player.m_20183_())) return;

        UUID uuid = player.m_20148_();

        // The increment comes before the test, so with an interval of 60, damage lands on the 60th
        // qualifying tick and the count restarts from 0.
        int dTick = damageTimer.getOrDefault(uuid, 0) + 1;
        int durTick = durabilityTimer.getOrDefault(uuid, 0) + 1;

        if (dTick >= DAMAGE_INTERVAL) {
            player.m_6469_(player.m_9236_().m_269111_().m_269264_(), 1.0f);
            dTick = 0;
        }

        if (durTick >= DURABILITY_INTERVAL) {
            ItemStack held = player.m_21205_();
            if (!held.m_41619_() && held.m_41763_()) {
                // The cap holds the damage value one short of the maximum: with a maximum of 250,
                // a stack at 249 stays at 249.
                held.m_41721_(Math.min(held.m_41773_() + 1, held.m_41776_() - 1));
            }
            durTick = 0;
        }

        // Both counts are written back here, whether they were incremented or just reset to 0.
        damageTimer.put(uuid, dTick);
        durabilityTimer.put(uuid, durTick);
    }
}
