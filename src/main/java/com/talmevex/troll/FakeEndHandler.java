/*
 * Intercepts a server player's trip from Level.f_46428_ to Level.f_46430_ when RVConfig.fakeEnd is
 * on and a random roll falls below TRIGGER_CHANCE. It cancels the normal trip, rebuilds a fixed
 * platform in the destination level, moves the player onto it with a FakeEndTeleporter, and sends
 * an info message.
 */
package com.talmevex.troll;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FakeEndHandler {

    private static final double TRIGGER_CHANCE = 0.3;
    private static final int PLATFORM_X = 10000;
    private static final int PLATFORM_Y = 64;
    private static final int PLATFORM_Z = 0;

    @SubscribeEvent
    public static void onTravelToDimension(EntityTravelToDimensionEvent event) {
        if (!RVConfig.fakeEnd) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ResourceKey<Level> destination = event.getDimension();
        if (!destination.equals(Level.f_46430_)) return; // only intercept End entry

        // Only intercept Overworld → End
        if (!player.m_9236_().m_46472_().equals(Level.f_46428_)) return;

        // 30% chance to send them to the fake platform instead
        if (player.m_9236_().m_213780_().m_188500_() >= TRIGGER_CHANCE) return;

        // Cancelling happens before the level lookup, so if that lookup returns null the player
        // neither travels normally nor reaches the platform.
        event.setCanceled(true);

        ServerLevel endLevel = player.f_8924_.m_129880_(Level.f_46430_);
        if (endLevel == null) return;

        // The platform is rebuilt on every trigger, overwriting whatever blocks stand there.
        ensurePlatformExists(endLevel);

        // The player lands at (10002, 65, 0), two blocks from the centre block and inside the
        // cleared space above the floor.
        BlockPos landingPos = new BlockPos(PLATFORM_X + 2, PLATFORM_Y + 1, PLATFORM_Z);
        player.changeDimension(endLevel, new FakeEndTeleporter(landingPos));

        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.fake_end.entered"), true);
    }

    private static void ensurePlatformExists(ServerLevel level) {
        int cx = PLATFORM_X, cy = PLATFORM_Y, cz = PLATFORM_Z;
        // x and z each run from -3 to 3, giving a 7x7 floor of 49 blocks. Each floor block gets
        // three blocks set above it, covering y 65 to 67.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level.m_46597_(new BlockPos(cx + x, cy, cz + z), Blocks.f_50259_.m_49966_()); // end stone floor
                for (int y = 1; y <= 3; y++)
                    level.m_46597_(new BlockPos(cx + x, cy + y, cz + z), Blocks.f_50016_.m_49966_()); // air above
            }
        }
        // Place a block at the centre of the platform
        level.m_46597_(new BlockPos(cx, cy + 1, cz), Blocks.f_50257_.m_49966_());
    }
}
