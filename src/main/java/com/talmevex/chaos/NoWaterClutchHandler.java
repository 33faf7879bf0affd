package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** No Water Bucket Clutch Chaos
 *
 *  When a player who is falling (vertical velocity at or below -0.3 and not
 *  on the ground) right-clicks a block with a water bucket, any water source
 *  that appears at the placement position within 2 seconds is removed.
 *
 *  Forge does not expose a direct window between "right-clicked with bucket"
 *  and "block actually placed", so we record the target position and an
 *  expiry tick per player UUID in a map, then check on subsequent player
 *  ticks and replace any water source block at the target position with air.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class NoWaterClutchHandler {

    // Map from player UUID → [targetX, targetY, targetZ, expiryTick]
    private static final Map<UUID, long[]> PENDING = new HashMap<>();

    /**
     * The check passes at exactly -0.3 and below. A value such as -0.2 is ignored.
     */
    private static final double FALL_THRESHOLD = -0.3; // vertical velocity threshold
    private static final int    EXPIRE_TICKS   = 40;   // 2 seconds

    /** Detect a falling player about to right-click with water bucket. */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.noWaterClutch) return;
        // Returning here on the client side is what makes the ServerLevel casts below hold.
        if (event.getLevel().m_5776_()) return;

        Player player = event.getEntity();

        // Only applies while actually falling
        if (player.m_20184_().f_82480_ > FALL_THRESHOLD) return;
        if (player.m_20096_()) return;

        ItemStack held = player.m_21120_(event.getHand());
        if (!held.m_150930_(Items.f_42447_)) return;

        // Compute the block that would actually be placed (offset by face).
        BlockPos target = event.getPos().m_121945_(event.getFace());
        // The expiry is in game time, 40 ticks after the click.
        long expiry = ((ServerLevel) event.getLevel()).m_46467_() + EXPIRE_TICKS;
        // Keeps one entry per player, so a newer click overwrites any older pending target.
        PENDING.put(player.m_20148_(), new long[]{target.m_123341_(), target.m_123342_(), target.m_123343_(), expiry});
    }

    /** Check each tick: if the player has a pending placement and water appeared there, remove it. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.noWaterClutch) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // Entries are only removed on the owning player's own ticks. Until that player ticks
        // again, the entry stays in the map.
        long[] entry = PENDING.get(player.m_20148_());
        if (entry == null) return;

        long now = ((ServerLevel) player.m_9236_()).m_46467_();
        // The window is checked inclusively: a click at tick t is still checked when now equals t
        // + 40.
        if (now > entry[3]) {
            PENDING.remove(player.m_20148_());
            return;
        }

        // Casting back to int is lossless, because the values were stored from int coordinates.
        BlockPos pos = new BlockPos((int) entry[0], (int) entry[1], (int) entry[2]);
        FluidState fluid = player.m_9236_().m_6425_(pos);
        // Only a water source at that spot is removed, including one that was already there before
        // the click. Flowing water is left alone.
        if (fluid.m_76170_() && fluid.m_76152_() == Fluids.f_76193_) {
            // Replace newly placed water with air
            player.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            // Clean up so we don't keep checking
            PENDING.remove(player.m_20148_());
        }
    }
}
