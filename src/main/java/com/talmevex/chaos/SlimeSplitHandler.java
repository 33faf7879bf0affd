package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Slime;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Slime Split — killing a slime spawns two more slimes of the same size.
 * <p>
 * Only triggers when the killed slime has a size ≥ 2. At size 1 (smallest tier) — nothing extra.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SlimeSplitHandler {

    @SubscribeEvent
    public static void onSlimeDeath(LivingDeathEvent event) {
        if (!RVConfig.slimeSplit) return;
        if (!(event.getEntity() instanceof Slime slime)) return;
        if (!(slime.m_9236_() instanceof ServerLevel level)) return;

        int size = slime.m_33632_();
        // A size below 2 returns here, so a size-1 slime never produces copies.
        if (size < 2) return; // already at the smallest tier — no split

        // Spawn two slimes of the parent's size around the parent
        for (int i = 0; i < 2; i++) {
            Slime daughter = EntityType.f_20526_.m_20615_(level);
            // A null result skips only that daughter. The other may still spawn.
            if (daughter == null) continue;
            // (r - 0.5) * 2 maps a draw of 0 to -1 and a draw near 1 to almost +1, so daughters
            // land within about a block on X and Z. They keep the parent's Y, with a random yaw.
            daughter.m_7678_(
                slime.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 2,
                slime.m_20186_(),
                slime.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 2,
                level.f_46441_.m_188501_() * 360f, 0f
            );
            // This runs before the entity is added below, using spawn type EVENT and no extra
            // spawn data.
            daughter.m_6518_(level, level.m_6436_(daughter.m_20183_()), MobSpawnType.EVENT, null, null);
            // Set after m_6518_, which picks a random size.
            daughter.m_7839_(size, true);
            level.m_7967_(daughter);
        }
    }
}
