/*
 * Every 60 game ticks on the server, zombies near players may dig toward the entity returned by
 * their m_5448_(). Each player's box gives a list of zombies, and a per-pass set of UUIDs makes
 * sure a zombie seen by several players is handled once. Each zombie with a non-null m_5448_()
 * gets a 35% roll. A winning zombie tries up to three neighbouring blocks at foot height, breaks
 * the first that passes the filters, and also breaks the block above it if that block passes as
 * well.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZombieDigHandler {

    /**
     * A zombie digs only when the level's random draw is below this value; a draw at or above it
     * skips the zombie for this cycle.
     */
    private static final double DIG_CHANCE = 0.35;
    /**
     * Passed to m_82400_ on each player's box, so every player contributes its own search area and
     * the areas may overlap.
     */
    private static final int RADIUS = 32;
    // Only scan for zombies every 60 ticks (3 seconds)
    private static final int INTERVAL = 60;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.zombieDig) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        // Only run every INTERVAL ticks
        if (event.level.m_46467_() % INTERVAL != 0) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        // Created fresh on each pass, so duplicates are suppressed only within one pass; a zombie
        // standing between two players gets one roll, not two.
        Set<UUID> processedZombies = new HashSet<>();

        for (Player player : serverLevel.m_6907_()) {
            AABB searchBox = player.m_20191_().m_82400_(RADIUS);
            List<Zombie> zombies = serverLevel.m_45976_(Zombie.class, searchBox);

            for (Zombie zombie : zombies) {
                // Avoid processing a zombie twice if it's near multiple players
                if (!processedZombies.add(zombie.m_20148_())) continue;

                if (zombie.m_5448_() == null) continue;
                // The roll comes after the m_5448_() check, so zombies with nothing to chase use
                // no random draws.
                if (serverLevel.f_46441_.m_188500_() >= DIG_CHANCE) continue;

                double dx = zombie.m_5448_().m_20185_() - zombie.m_20185_();
                double dz = zombie.m_5448_().m_20189_() - zombie.m_20189_();

                // Only the sign of each offset is kept. Example: dx = 4.7, dz = -0.2 gives stepX =
                // 1 and stepZ = -1, so the candidates are (+1,0), (0,-1), then (+1,-1). When dz is
                // 0, the second candidate is the feet block itself and the diagonal repeats the
                // first.
                int stepX = dx > 0 ? 1 : dx < 0 ? -1 : 0;
                int stepZ = dz > 0 ? 1 : dz < 0 ? -1 : 0;

                BlockPos feet = zombie.m_20183_();

                // Try: x-axis neighbour, z-axis neighbour, then the diagonal
                int[][] candidates = {
                        {stepX, 0, 0},
                        {0,     0, stepZ},
                        {stepX, 0, stepZ},
                };

                for (int[] c : candidates) {
                    BlockPos target = feet.m_7918_(c[0], 0, c[2]);
                    BlockState state = serverLevel.m_8055_(target);

                    // Each check skips this candidate and moves on to the next; only a block that
                    // passes all of them is broken.
                    if (state.m_60795_()) continue;
                    if (!state.m_280296_()) continue;
                    if (state.m_60713_(Blocks.f_50752_)) continue;
                    if (state.m_60713_(Blocks.f_50080_)) continue;
                    // Skip unbreakable blocks
                    if (state.m_60800_(serverLevel, target) < 0) continue;
                    // Skip block entities entirely, chests, furnaces, etc.
                    if (state.m_155947_()) continue;

                    // Break and drop
                    serverLevel.m_46953_(target, true, zombie);

                    // Break one extra block above to give the zombie headroom
                    BlockPos above = target.m_7494_();
                    BlockState aboveState = serverLevel.m_8055_(above);
                    // Applies the same filters as the candidate except the first, so a block above
                    // that fails any of them stays in place while the candidate below is still
                    // broken.
                    if (aboveState.m_280296_()
                            && !aboveState.m_60713_(Blocks.f_50752_)
                            && !aboveState.m_60713_(Blocks.f_50080_)
                            && aboveState.m_60800_(serverLevel, above) >= 0
                            && !aboveState.m_155947_()) {
                        serverLevel.m_46953_(above, true, zombie);
                    }

                    // Reached only after a break; if no candidate passes, the zombie does nothing
                    // until a later cycle.
                    break; // one dig action per zombie per cycle
                }
            }
        }
    }
}
