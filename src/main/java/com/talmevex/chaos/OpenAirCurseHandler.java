package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Open Air Curse Chaos
 *
 *  While the level's m_46758_ check holds at the player's position, there is a
 *  1-in-260 chance per player-tick of a lightning bolt striking at the
 *  player's exact position rather than at a random offset.
 *
 *  1-in-260 at 20 ticks/sec gives roughly one bolt every 13 seconds.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class OpenAirCurseHandler {

    /** Average one strike every ~260 ticks (~13 seconds). */
    private static final int AVG_INTERVAL = 260;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.openAirCurse) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.m_5776_()) return;

        BlockPos playerPos = player.m_20183_();
        // Nothing happens unless m_46758_ holds at the player's block position.
        if (!level.m_46758_(playerPos)) return;

        // random roll
        if (level.f_46441_.m_188503_(AVG_INTERVAL) != 0) return;

        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        // If creation returns null, this tick's successful roll is used up with no strike.
        if (bolt == null) return;

        // Place bolt exactly at the player — no random offset.
        bolt.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        bolt.m_20874_(false); // not visual-only
        level.m_7967_(bolt);
    }
}
