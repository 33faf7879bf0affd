// Stand-in for Minecraft's ItemCooldowns (the game is not available here): the cooldown ticks last set per item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    // Ticks as given; nothing counts them down here
    public final Map<Item, Integer> cooldowns = new HashMap<>();

    // addCooldown
    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }
}
