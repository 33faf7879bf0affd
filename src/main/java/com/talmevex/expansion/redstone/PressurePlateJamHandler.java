/*
 * Standing on a powered pressure plate sometimes turns every nearby monster onto the player. A
 * boolean flag in the player's persistent data makes the per-tick check an edge trigger. The roll
 * happens only on the first powered tick, and the flag is cleared once the player is off a powered
 * plate, so stepping off and back on rolls again.
 */
package com.talmevex.expansion.redstone;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles pressure plate jam.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PressurePlateJamHandler {

    /**
     * This key holds the flag in the player's persistent data. It is set while the player stays on
     * a powered plate and removed at any other time.
     */
    private static final String PLATE_TAG = "RV_PlateChecked";

    /**
     * The handler runs at the end of every server-side player tick. Only the block at the player's
     * own position is tested, so a plate counts only when the player stands in its block.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.pressurePlateJam) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        BlockPos pos = player.m_20183_();
        BlockState state = player.m_9236_().m_8055_(pos);

        if (state.m_60734_() instanceof BasePressurePlateBlock) {
            // Power is read toward DOWN. A value of zero falls through to the flag removal at the
            // end, the same as a block that is not a plate.
            int power = state.m_60746_(player.m_9236_(), pos, Direction.DOWN);
            if (power > 0) {
                if (!player.getPersistentData().m_128471_(PLATE_TAG)) {
                    // The flag is set before the 0.2 roll, so a failed roll is not retried on
                    // later ticks while the player stays on the plate.
                    player.getPersistentData().m_128379_(PLATE_TAG, true);
                    
                    if (player.m_9236_().f_46441_.m_188501_() < 0.2f) {
                        player.m_9236_().m_5594_(null, pos, SoundEvents.f_11668_, 
                                SoundSource.BLOCKS, 0.8f, 2.0f);

                        // Nearby monsters turn on the player
                        double radius = 24.0;
                        // Inflating the one-block box by 24 on every side gives a 49-block cube.
                        // For example, a plate at x=0 scans x from -24 to 25.
                        AABB mobArea = new AABB(pos).m_82400_(radius);
                        List<Monster> monsters = player.m_9236_()
                                .m_45976_(Monster.class, mobArea);
                        for (Monster m : monsters) {
                            // Every monster found is affected, with no filter other than the box.
                            m.m_6710_(player);
                        }
                        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.pressure_plate_jam.jammed"), true);
                    }
                }
                // Returning here keeps the flag set for as long as the plate stays powered under
                // the player.
                return;
            }
        }
        
        // This line is reached when the player is not on a plate or the plate has no power, which
        // re-arms the trigger for the next press.
        player.getPersistentData().m_128473_(PLATE_TAG);
    }
}
