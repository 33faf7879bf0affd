/*
 * Stores per-player message preferences in a nested tag inside the player's persistent data, and
 * sends messages only while the player has info switched on. Every getter and setter reaches that
 * tag through getOrCreatePersistedTag, which creates it on first access.
 */
package com.talmevex.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Player-facing status messenger that respects opt-out settings.
 */
public class RVNotifier {
    public static final String PERSISTED_DATA_TAG = "PlayerPersisted";
    public static final String TAG_INFO_ENABLED = "RV_InfoEnabled";
    public static final String TAG_PROMPT_SHOWN = "RV_PromptShown";

    public static boolean isInfoEnabled(Player player) {
        CompoundTag persistent = getOrCreatePersistedTag(player);
        // A player who never set the flag counts as opted in, so messages go out until
        // setInfoEnabled(player, false) is called.
        if (!persistent.m_128441_(TAG_INFO_ENABLED)) {
            return true;
        }
        return persistent.m_128471_(TAG_INFO_ENABLED);
    }

    public static void setInfoEnabled(Player player, boolean enabled) {
        CompoundTag persistent = getOrCreatePersistedTag(player);
        persistent.m_128379_(TAG_INFO_ENABLED, enabled);
    }

    public static boolean hasPromptBeenShown(Player player) {
        CompoundTag persistent = getOrCreatePersistedTag(player);
        // There is no default branch here, so the prompt reads as not shown until setPromptShown
        // stores true.
        return persistent.m_128471_(TAG_PROMPT_SHOWN);
    }

    public static void setPromptShown(Player player, boolean shown) {
        CompoundTag persistent = getOrCreatePersistedTag(player);
        persistent.m_128379_(TAG_PROMPT_SHOWN, shown);
    }

    public static void sendInfo(Player player, Component message) {
        sendInfo(player, message, false);
    }

    public static void sendInfo(Player player, Component message, boolean overlay) {
        // A null player is ignored instead of throwing.
        if (player == null) return;
        if (isInfoEnabled(player)) {
            player.m_5661_(message, overlay);
        }
    }

    public static void sendWarning(Player player, Component message, boolean overlay) {
        // Warnings follow the same gating as info messages
        sendInfo(player, message, overlay);
    }

    public static CompoundTag getOrCreatePersistedTag(Player player) {
        CompoundTag root = player.getPersistentData();
        if (!root.m_128441_(PERSISTED_DATA_TAG)) {
            CompoundTag persisted = new CompoundTag();
            // The new tag is attached before it is returned, so writes to it land in the player's
            // data.
            root.m_128365_(PERSISTED_DATA_TAG, persisted);
            return persisted;
        }
        return root.m_128469_(PERSISTED_DATA_TAG);
    }
}
