package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MagneticOreHandler {

    // Radius around the player to search for ore blocks each check
    private static final int RADIUS = 8;

    // How often to run this check, in ticks (40 ticks = 2 seconds)
    private static final int CHECK_INTERVAL = 40;

    /**
     * Every 40 ticks of this player's own counter, if one of the four listed blocks is within the
     * cube around the player, 1 to 3 items are dropped at the player's position from one random
     * matching slot.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Early exit if this chaos object is disabled in config
        if (!RVConfig.magneticOre) return;
        // We only want to run this once per tick per player, not twice
        // (TickEvent.PlayerTickEvent fires for both phases)
        if (event.phase != TickEvent.Phase.END) return;
        // Make sure we're not running this on the client side - item
        // manipulation must be server-authoritative
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        // Only run the expensive block scan every CHECK_INTERVAL ticks,
        // counted by the player's own tick counter
        if (player.f_19797_ % CHECK_INTERVAL != 0) return;

        // RADIUS 8 gives a 17 x 17 x 17 cube. With no match, that is 4913 block reads per check.
        BlockPos playerPos = player.m_20183_();
        boolean oreNearby = false;

        // Scan a cubic region centered on the player
        // BlockPos.betweenClosed gives us an Iterable of every position in the box,
        // which is cleaner than nested for-loops
        for (BlockPos pos : BlockPos.m_121940_(
                playerPos.m_7918_(-RADIUS, -RADIUS, -RADIUS),
                playerPos.m_7918_(RADIUS, RADIUS, RADIUS))) {

            Block block = player.m_9236_().m_8055_(pos).m_60734_();

            // Check for both the normal and deepslate variants of the magnetic ores
            if (block == Blocks.f_49996_ || block == Blocks.f_152468_
                    || block == Blocks.f_49995_ || block == Blocks.f_152467_) {
                oreNearby = true;
                break; // We found one - no need to keep scanning the whole cube
            }
        }

        if (!oreNearby) return;

        // The pull affects matching metal items the player is carrying
        Inventory inventory = player.m_150109_();

        // Build a list of inventory slots that hold the matching items so we can
        // pick one at random rather than always taking from the same slot
        List<Integer> metalSlots = new ArrayList<>();

        // every inventory slot
        for (int i = 0; i < inventory.m_6643_(); i++) {
            // Slot indices are collected rather than stacks, so the chosen slot can be written
            // back below.
            ItemStack stack = inventory.m_8020_(i);
            // Skip empty slots immediately
            if (stack.m_41619_()) continue;

            // Matching is by exact item identity. Tag data and count never affect whether a slot
            // qualifies.
            if (stack.m_41720_() == Items.f_42416_
                    || stack.m_41720_() == Items.f_42417_
                    || stack.m_41720_() == Items.f_151050_
                    || stack.m_41720_() == Items.f_151053_) {
                metalSlots.add(i);
            }
        }

        // If we don't have any of the relevant items, the pull has
        // nothing to grab - just return silently
        if (metalSlots.isEmpty()) return;

        // Always pull from a random one of the matching slots
        int slotIndex = metalSlots.get(player.m_9236_().f_46441_.m_188503_(metalSlots.size()));
        // Worked example: a stack of 2 with a roll of 3 extracts 2, which empties the slot.
        ItemStack targetStack = inventory.m_8020_(slotIndex);

        // Extract 1 to 3 items, capped at what's actually there
        int toExtract = Math.min(targetStack.m_41613_(), 1 + player.m_9236_().f_46441_.m_188503_(3));

        // split() pulls that many out of the stack and returns them as a
        // new ItemStack, automatically shrinking the original stack
        ItemStack extracted = targetStack.m_41620_(toExtract);

        // Replace a fully drained stack with EMPTY so the slot
        // doesn't keep a 0-count stack
        inventory.m_6836_(slotIndex, targetStack.m_41619_() ? ItemStack.f_41583_ : targetStack);

        // Drop the extracted items at the player's position so they
        // physically spill out
        ItemEntity droppedItem = new ItemEntity(
                player.m_9236_(),
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                extracted
        );
        // As for an item the player throws, 40 ticks before anyone may take it, or the player
        // would pick it straight back up.
        droppedItem.m_32010_(40);
        player.m_9236_().m_7967_(droppedItem);

        // Notify the player
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.magnetic_ore.pulled"), true);
    }
}
