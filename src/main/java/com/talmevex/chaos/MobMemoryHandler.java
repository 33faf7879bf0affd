package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Remembers the chunk and entity type of every Monster that hurts a player. If that player leaves
 * the chunk and comes back before the memory expires, a new entity of that type is spawned near
 * them and targeted at them. Each entry fires at most once.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MobMemoryHandler {

    // Each player gets their own list of pending returns: chunks where mobs attacked them
    // and when they expire - keyed by player UUID so multiple players don't interfere
    private static final Map<UUID, List<MemoryEntry>> memories = new HashMap<>();

    // How long (in ticks) a mob remembers the player. 6000 ticks = 5 real minutes.
    private static final long MEMORY_DURATION_TICKS = 6000;

    // How often (in ticks) to check if any pending chunk re-entries have triggered.
    private static final int SCAN_INTERVAL = 100;

    /**
     * Counts END-phase server ticks since the last scan. It pauses while the feature is disabled,
     * because the config check comes first.
     */
    private static int tickCounter = 0;

    /**
     * The chunk is the mob's chunk at the time of the hit, not the player's. Entries carry no
     * dimension, so they compare against a player's chunk in whatever level that player is in.
     */
    private static class MemoryEntry {
        final int chunkX, chunkZ;
        final EntityType<?> type;
        final long expiryTick;
        // Tracks whether the player has ever left this chunk since recording.
        // Only then do we consider a re-entry to be an ambush.
        boolean leftChunk;

        MemoryEntry(int chunkX, int chunkZ, EntityType<?> type, long expiryTick) {
            this.chunkX = chunkX;
            this.chunkZ = chunkZ;
            this.type = type;
            this.expiryTick = expiryTick;
            this.leftChunk = false;
        }
    }

    /**
     * Every hit adds a new entry, so repeated hits from one mob in one chunk can later spawn
     * several mobs.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!RVConfig.mobMemory) return;
        // Server-side only, never register on client
        if (event.getEntity().m_9236_().m_5776_()) return;
        // We're only interested when the victim is a player
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Check that the entity that hurt the player is a Monster (hostile)
        if (!(event.getSource().m_7639_() instanceof Monster mob)) return;

        // Get the server level from the mob itself so we have proper access to the world clock
        if (!(mob.m_9236_() instanceof ServerLevel serverLevel)) return;

        UUID playerUUID = player.m_20148_();

        // Record the chunk position and entity type. We use chunk coordinates rather than
        // exact block positions, so the mob's "memory location" is a chunk - not a single block.
        // Vanilla chunks are 16x16 blocks and the player moving a few
        // blocks within the same chunk shouldn't count.
        int chunkX = mob.m_20183_().m_123341_() >> 4;
        // Shifting right by 4 floors to the chunk index: x = -1 gives chunk -1, and x = 17 gives
        // chunk 1.
        int chunkZ = mob.m_20183_().m_123343_() >> 4;

        // Calculate when this memory expires using the world's internal game clock
        long expiryTick = serverLevel.m_46467_() + MEMORY_DURATION_TICKS;

        // computeIfAbsent is a clean way to initialize the list only if it doesn't
        // exist yet for this player, without a separate null check. Then we just add to it.
        memories.computeIfAbsent(playerUUID, k -> new ArrayList<>())
                        .add(new MemoryEntry(chunkX, chunkZ, mob.m_6095_(), expiryTick));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!RVConfig.mobMemory) return;
        // TickEvent.ServerTickEvent fires for both phases; only run at the end phase
        if (event.phase != TickEvent.Phase.END) return;

        // Increment our counter and only do real work every SCAN_INTERVAL ticks
        tickCounter++;
        if (tickCounter < SCAN_INTERVAL) return;
        tickCounter = 0;

        // Get the server via the ServerLifecycleHooks class. This is how
        // you get a reference to the MinecraftServer from outside a command context.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Null when no server is running. The counter has already been reset, so the next try is
        // 100 ticks later. Entries were stamped with the mob's level time but are compared against
        // overworld time. Without an overworld, currentTime is 0 and nothing expires.
        if (server == null) return;

        // Use the overworld's game time as our single clock source.
        long currentTime =
                        (server.m_129880_(Level.f_46428_) != null
                                        ? server.m_129880_(Level.f_46428_).m_46467_()
                                        : 0);

        // Iterate over all loaded levels. We check every player in every dimension,
        // so overworld, nether, and end are all covered automatically.
        for (ServerLevel level : server.m_129785_()) {
            // Only online players are visited. Entries of players who are offline are neither
            // expired nor removed.
            for (ServerPlayer player : level.m_8795_(p -> true)) {
                UUID uuid = player.m_20148_();
                List<MemoryEntry> entries = memories.get(uuid);
                if (entries == null) continue;

                // Current player chunk, compared against stored mob chunks below
                int playerChunkX = player.m_20183_().m_123341_() >> 4;
                // The player's chunk is sampled only every 100 ticks, so leaving and returning
                // within one interval is not seen as leaving.
                int playerChunkZ = player.m_20183_().m_123343_() >> 4;

                Iterator<MemoryEntry> it = entries.iterator();
                while (it.hasNext()) {
                    MemoryEntry entry = it.next();

                    // Drop expired memories
                    if (currentTime > entry.expiryTick) {
                        // The comparison is strict, so an entry can still fire on its exact
                        // expiryTick.
                        it.remove();
                        continue;
                    }

                    // Check if the player is in the same chunk as the original hurt event
                    if (entry.chunkX == playerChunkX && entry.chunkZ == playerChunkZ) {
                        // Only trigger if the player has previously left this chunk.
                        // If they haven't left yet, this is just the current fight, not a re entry
                        if (entry.leftChunk) {
                            // Spawn a mob right near the player, it's the same type that was
                            // originally hostile, so it even looks like the same mob returned
                            double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 8;
                            // Each offset is uniform in [-4, 4) blocks. For example, a draw of
                            // 0.75 gives +2. The height is the player's own.
                            double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 8;
                            double y = player.m_20186_();

                            // Create the entity via its EntityType, then add it to the world.
                            LivingEntity mob = (LivingEntity) entry.type.m_20615_(level);
                            // When no entity is created, the entry is still removed below, so that
                            // memory is used up.
                            if (mob != null) {
                                // Random yaw in [0, 360), pitch 0.
                                mob.m_7678_(x, y, z, level.f_46441_.m_188501_() * 360f, 0);
                                // Target the triggering player so the mob actually attacks them
                                // rather than just standing there.
                                if (mob instanceof Mob m) {
                                    m.m_6710_(player);
                                }
                                level.m_7967_(mob);
                            }

                            // Remove the triggered entry so it doesn't fire again
                            it.remove();
                        }
                        // else they haven't left yet, still in the original fight, do nothing
                    } else {
                        // Player is in a different chunk, mark that they've left
                        // so the next time they return we know it's a re entry
                        entry.leftChunk = true;
                    }
                }
            }
        }
    }
}
