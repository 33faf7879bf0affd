/*
 * Every CHECK_INTERVAL END-phase ticks for each server player, scans that player's inventory for
 * one Items constant. If any slot holds it, sends a translated message with a randomly chosen
 * direction name. Tick counts sit in a static map keyed by UUID, start from 0 and are written back
 * every tick. The count therefore resets at each check whether or not the item is found.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CompassBetrayHandler {

    private static final int CHECK_INTERVAL = 600; // 30 seconds
    private static final Map<UUID, Integer> timers = new HashMap<>();

    // Fake direction strings — purely flavour, not meaningful geography
    private static final String[] FAKE_DIRECTIONS = {
            "North", "South", "East", "West",
            "Northeast", "Northwest", "Southeast", "Southwest"
    };

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.compassBetray) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        UUID uuid = player.m_20148_();
        // A player not yet in the map starts at 1, so the first check comes on the 600th counted
        // tick.
        int ticks = timers.getOrDefault(uuid, 0) + 1;

        if (ticks >= CHECK_INTERVAL) {
            ticks = 0;
            // Only trigger if player has a compass in inventory
            boolean hasCompass = false;
            Inventory inv = player.m_150109_();
            // The loop stops at the first matching slot. When nothing matches, every slot up to
            // the m_6643_ count is read and no message is sent.
            for (int i = 0; i < inv.m_6643_(); i++) {
                if (inv.m_8020_(i).m_41720_() == Items.f_42522_) {
                    hasCompass = true;
                    break;
                }
            }
            if (hasCompass) {
                // Misdirect the player with a random fake direction
                String fakeDir = FAKE_DIRECTIONS[
                        player.m_9236_().f_46441_.m_188503_(FAKE_DIRECTIONS.length)];
                RVNotifier.sendInfo(player,
                        Component.m_237110_("talmevex.compass_betray.spin", fakeDir),
                        false);
            }
        }
        // This also runs after the reset to 0, so the next check is again 600 counted ticks away.
        timers.put(uuid, ticks);
    }
}
