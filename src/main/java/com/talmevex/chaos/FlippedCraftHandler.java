package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Flips the crafting grid horizontally to disrupt recipes.
 *
 * When a crafting menu is opened with items already in the grid, the grid is mirrored.
 * After an item is crafted, if items remain in the grid, there is a 40% chance
 * the grid is mirrored again.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FlippedCraftHandler {

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!RVConfig.flippedCraft) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (!(event.getContainer() instanceof CraftingMenu craftingMenu)) return;

        // Check grid has items
        boolean hasItems = false;
        // Only slots 1 to 9 are checked, matching the grid layout used in mirrorGrid.
        for (int i = 1; i <= 9; i++) {
            if (!craftingMenu.m_38853_(i).m_7993_().m_41619_()) {
                hasItems = true;
                break;
            }
        }
        // An empty grid is left as is and no message is sent.
        if (!hasItems) return;

        // Flip the grid horizontally
        mirrorGrid(craftingMenu);
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.flipped_craft.mirrored"), true);
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!RVConfig.flippedCraft) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;
        // Uses whatever menu the player has open when the craft happens. Crafting outside a
        // CraftingMenu is ignored.
        if (!(player.f_36096_ instanceof CraftingMenu craftingMenu)) return;

        // After crafting, check if grid still has items and possibly mirror again
        boolean hasRemaining = false;
        for (int i = 1; i <= 9; i++) {
            if (!craftingMenu.m_38853_(i).m_7993_().m_41619_()) {
                hasRemaining = true;
                break;
            }
        }
        if (!hasRemaining) return;

        // A float roll below 0.40 mirrors again, so 2 in 5 crafts that leave items behind are
        // flipped.
        if (player.m_9236_().f_46441_.m_188501_() < 0.40F) {
            mirrorGrid(craftingMenu);
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.flipped_craft.mirrored"), true);
        }
    }

    /**
     * Mirrors the 3x3 crafting grid horizontally by swapping columns.
     * Slots are in row-major order: 1,2,3 / 4,5,6 / 7,8,9
     */
    private static void mirrorGrid(CraftingMenu menu) {
        // Swap left and right columns for each row
        for (int row = 0; row < 3; row++) {
            // Row 0 swaps slots 1 and 3, row 1 slots 4 and 6, and row 2 slots 7 and 9. The middle
            // column stays put.
            int left = 1 + row * 3;
            int right = 1 + row * 3 + 2;
            // Both stacks are copied before either slot is set, so the second set does not write
            // back what the first just placed.
            ItemStack tempLeft = menu.m_38853_(left).m_7993_().m_41777_();
            ItemStack tempRight = menu.m_38853_(right).m_7993_().m_41777_();
            menu.m_38853_(left).m_5852_(tempRight);
            menu.m_38853_(right).m_5852_(tempLeft);
        }
        // Called once, after all three rows are swapped.
        menu.m_38946_();
    }
}
