// Stand-in for Minecraft's ServerLevel (the game is not available here): a level of the running server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    // Where structures of each tag stand (the game finds them from world generation)
    private final Map<TagKey<Structure>, List<BlockPos>> structures = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public int m_151558_() {
        return 320;
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : getEntities()) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerPlayer p : m_6907_()) if (filter.test(p)) players.add(p);
        return players;
    }

    public void addStructure(TagKey<Structure> tag, BlockPos pos) {
        structures.computeIfAbsent(tag, t -> new ArrayList<>()).add(pos);
    }

    // findNearestMapStructure: the closest structure of the tag within searchRadius chunks on x and z, or null
    public BlockPos m_215011_(TagKey<Structure> tag, BlockPos from, int searchRadius, boolean skipKnown) {
        BlockPos best = null;
        for (BlockPos p : structures.getOrDefault(tag, List.of())) {
            if (Math.abs((p.m_123341_() >> 4) - (from.m_123341_() >> 4)) > searchRadius
                    || Math.abs((p.m_123343_() >> 4) - (from.m_123343_() >> 4)) > searchRadius) continue;
            if (best == null || p.m_123331_(from) < best.m_123331_(from)) best = p;
        }
        return best;
    }
}
