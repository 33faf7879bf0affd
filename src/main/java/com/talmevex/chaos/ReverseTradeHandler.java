package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a player interacts with a villager, there is a 25% chance the villager
 * interprets the interaction as a theft and steals one item from the player's
 * inventory.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ReverseTradeHandler {

    /**
     * A roll below this value triggers a theft, so 0.25 means roughly one interaction in four.
     */
    private static final double REVERSE_CHANCE = 0.25D;

    /**
     * Forge fires EntityInteract once per hand; only the main hand's rolls, so a click steals at
     * most once.
     */
    @SubscribeEvent
    public static void onPlayerInteractVillager(PlayerInteractEvent.EntityInteract event) {
        if (!RVConfig.reverseTrade) return;

        // Server-side only.
        if (event.getLevel().m_5776_()) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        if (!(event.getTarget() instanceof Villager)) return;

        Player player = event.getEntity();
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Roll 25%.
        if (serverLevel.f_46441_.m_188500_() >= REVERSE_CHANCE) return;

        // Find the first non-empty inventory slot to steal from.
        Inventory inv = player.m_150109_();
        // Slots are scanned in index order, so the lowest-index non-empty slot is always the one
        // taken. An empty inventory gives no theft, no receipt and no message.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;

            // Shrink by 1.
            ItemStack stolen = stack.m_41620_(1);
            // The reduced stack is written back into the same slot it came from.
            inv.m_6836_(i, stack);

            // Hand the player a single junk item in exchange.
            ItemStack receipt = new ItemStack(Items.f_42413_, 1);
            player.m_150109_().m_150079_(receipt);

            RVNotifier.sendInfo(player,
                    Component.m_237110_("talmevex.reverse_trade.stolen",
                            stolen.m_41786_().getString()), true);
            // At most one item is stolen, and one receipt given, per successful roll.
            break;
        }
    }
}
