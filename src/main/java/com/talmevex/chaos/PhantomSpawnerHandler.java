package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Phantom Spawner Mine Chaos
 *
 *  Breaking a mob spawner has a 50% chance to release a swarm of phantoms:
 *
 *  - 50 % chance of spawning 3–5 phantoms at the spawner location.
 *  - When triggered, no XP is dropped and the player gets a message.
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class PhantomSpawnerHandler {

    /** 50 % of the time, releasing the spawner is a bad idea. */
    private static final double TRIGGER_CHANCE = 0.50;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.phantomSpawner) return;
        if (event.getLevel().m_5776_()) return;
        // Besides the side check, this binds the typed level used for the RNG and for spawning.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        // Only fire for mob spawner blocks.
        if (event.getState().m_60734_() != Blocks.f_50085_) return;

        // Roll for the trigger.
        if (serverLevel.f_46441_.m_188500_() >= TRIGGER_CHANCE) return;

        // Spawn 3–5 phantoms above the spawner location.
        int count  = 3 + serverLevel.f_46441_.m_188503_(3); // 3, 4, or 5
        // The phantoms are placed 2.0 above the y of this vector. Every phantom shares the same x
        // and z.
        Vec3 pos   = Vec3.m_82512_(event.getPos());

        for (int i = 0; i < count; i++) {
            Phantom phantom = EntityType.f_20509_.m_20615_(serverLevel);
            // A null result is skipped, so fewer than the rolled 3 to 5 phantoms may appear.
            if (phantom == null) continue;
            phantom.m_7678_(
                pos.f_82479_, pos.f_82480_ + 2.0, pos.f_82481_,
                serverLevel.f_46441_.m_188501_() * 360f, 0f
            );
            // The fourth argument is a random value scaled by 360, and the fifth is fixed at 0.
            serverLevel.m_7967_(phantom);
        }

        // Suppress the spawner's XP drop.
        event.setExpToDrop(0);

        // The XP suppression and the message only happen on the triggered path. Untriggered breaks
        // keep their normal drop.
        RVNotifier.sendInfo(
            event.getPlayer(),
            Component.m_237115_("talmevex.phantom_spawner.triggered"),
            true
        );
    }
}
