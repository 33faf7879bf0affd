package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles right-clicking on chests during chaos. A chest stays shut until the player right-clicks
 * it a set number of times. The first click of a sequence shows the required count on the action
 * bar; clicking exactly that many times within the click window opens the chest. The required count
 * is regenerated once the puzzle has expired.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MemoryChestHandler {

    private static final String NBT_ANSWER = "rv_chest_answer";
    private static final String NBT_GEN_TIME = "rv_chest_gen_time";
    private static final String NBT_CLICKS = "rv_chest_clicks";
    // Stores the world game-time of the first click of the current sequence
    private static final String NBT_WINDOW = "rv_chest_window";

    // How many world ticks to keep the same question before silently regenerating it.
    private static final long PUZZLE_LIFETIME_TICKS = 6000;

    /**
     * Every later click must come within 160 ticks (8 seconds at 20 ticks per second) of the first
     * click of the sequence, not of the previous click.
     */
    private static final long CLICK_WINDOW_TICKS = 160;

    // The player needs to click between 2 and 9 times
    private static final int MIN_ANSWER = 2;
    private static final int MAX_ANSWER = 9;

    /**
     * All state lives in the chest block entity's persistent data, so one click sequence is shared
     * by every player clicking that chest.
     */
    @SubscribeEvent
    public static void onChestInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.memoryChests) return;
        if (event.getLevel().m_5776_()) return;
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof ChestBlockEntity chest)) return;

        CompoundTag data = chest.getPersistentData();
        long now = level.m_46467_();

        // Check if the puzzle expired
        long genTime = data.m_128454_(NBT_GEN_TIME);
        // The key check covers a chest that has never been clicked. A new answer always comes with
        // a cleared click sequence.
        if (now - genTime > PUZZLE_LIFETIME_TICKS || !data.m_128441_(NBT_ANSWER)) {
            // Range is 2 to 9 inclusive: 2 plus a draw below 8.
            int answer = MIN_ANSWER + level.f_46441_.m_188503_(MAX_ANSWER - MIN_ANSWER + 1);
            data.m_128405_(NBT_ANSWER, answer);
            data.m_128356_(NBT_GEN_TIME, now);
            data.m_128405_(NBT_CLICKS, 0);
            data.m_128356_(NBT_WINDOW, 0L);
        }

        int answer = data.m_128451_(NBT_ANSWER);
        int clicks = data.m_128451_(NBT_CLICKS);
        long windowStart = data.m_128454_(NBT_WINDOW);

        // If the window expired, reset the click count before processing this one.
        boolean windowActive = clicks != 0 && now - windowStart <= CLICK_WINDOW_TICKS;
        // After an expired window, this click starts a new sequence and shows the prompt again.
        if (!windowActive) {
            clicks = 0;
        }

        // The first click never opens the chest and counts as 1. With an answer of 3, the second
        // click is swallowed and the third opens it.
        if (clicks == 0) {
            // First click of a new sequence: show the prompt once
            data.m_128405_(NBT_CLICKS, 1);
            data.m_128356_(NBT_WINDOW, now);
            RVNotifier.sendInfo(
                    player,
                    Component.m_237110_("talmevex.memory_chest.prompt", answer),
                    true);
            // Cancelling keeps the chest shut on this click.
            event.setCanceled(true);
            return;
        }

        // Already have clicks, check the window is still live
        if (now - windowStart > CLICK_WINDOW_TICKS) {
            // Too slow, ignore the click
            return;
        }

        // Valid click inside the window
        clicks += 1;
        data.m_128405_(NBT_CLICKS, clicks);

        // clicks is at least 2 here and never passes answer, because reaching it resets the count
        // to 0.
        if (clicks == answer) {
            // Correct - open the chest and reset the click sequence
            data.m_128405_(NBT_CLICKS, 0);
            data.m_128356_(NBT_WINDOW, 0L);
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.memory_chest.correct"), true);
            // Don't cancel - let the chest open
        } else {
            // Not correct yet - swallow this click and tell the player how many clicks are left
            int remaining = answer - clicks;
            RVNotifier.sendInfo(
                    player, Component.m_237110_("talmevex.memory_chest.progress", remaining), true);
            event.setCanceled(true);
        }
    }
}
