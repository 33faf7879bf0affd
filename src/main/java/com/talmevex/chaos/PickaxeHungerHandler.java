package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Pickaxe Hunger Chaos
 *
 *  Every time a player breaks any block while holding a pickaxe in the main
 *  hand, they gain 1.0 food exhaustion.
 *
 *  Implementation: we listen to BlockEvent.BreakEvent and add exhaustion
 *  rather than directly reducing the food level.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class PickaxeHungerHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.pickaxeHunger) return;
        if (event.getLevel().m_5776_()) return;

        // The instanceof check also rejects a null player, so breaks with no ServerPlayer are
        // ignored.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        ItemStack held = player.m_21205_();
        // Only the main hand counts, and any subclass of PickaxeItem matches. Every block counts,
        // whatever it is.
        if (!(held.m_41720_() instanceof PickaxeItem)) return;

        // 4.0 exhaustion = 1 hunger pip, so this is a quarter pip per block
        player.m_36399_(1.0F);
    }
}
