/*
 * Turns iron golems against players and makes each non-mini golem's death spawn weaker, faster
 * copies. When a golem joins a level, it gets a priority-1 target goal against players. When a
 * golem dies, two or three minis are created around its position, their attributes are scaled, and
 * they are flagged in persistent data under NBT_MINI. The death handler returns early for flagged
 * golems, so splitting stops after one generation.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HostileIronGolemHandler {
    private static final String NBT_MINI = "rv_mini_golem";

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.hostileIronGolem) return;
        if (event.getLevel().m_5776_()) return;

        // The goal is added on every join event this handler sees, both for fresh golems and for
        // minis added by onGolemDeath.
        if (event.getEntity() instanceof IronGolem golem) {
            // Target the nearest player
            golem.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(golem, Player.class, true));
        }
    }

    @SubscribeEvent
    public static void onGolemDeath(LivingDeathEvent event) {
        if (!RVConfig.hostileIronGolem) return;
        if (!(event.getEntity() instanceof IronGolem golem)) return;
        if (!(golem.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Mini golems don't spawn more mini golems
        if (golem.getPersistentData().m_128471_(NBT_MINI)) return;

        int count = 2 + serverLevel.f_46441_.m_188503_(2); // 2-3 mini golems

        for (int i = 0; i < count; i++) {
            IronGolem mini = EntityType.f_20460_.m_20615_(serverLevel);
            // A null result from m_20615_ skips that one mini, so fewer than count golems may
            // appear.
            if (mini == null) continue;

            // Each mini sits at the dead golem's height, with X and Z shifted by (draw - 0.5) * 2.
            // A draw of 0.75 shifts it by 0.5 block, and a draw of 0.1 shifts it by -0.8.
            double ox = golem.m_20185_() + (serverLevel.f_46441_.m_188500_() - 0.5) * 2.0;
            double oz = golem.m_20189_() + (serverLevel.f_46441_.m_188500_() - 0.5) * 2.0;
            mini.m_7678_(ox, golem.m_20186_(), oz, serverLevel.f_46441_.m_188501_() * 360f, 0f);
            mini.m_6518_(serverLevel, serverLevel.m_6436_(mini.m_20183_()), MobSpawnType.EVENT, null, null);

            // Small golems: half health, -50% damage, +50% speed
            var healthAttr = mini.m_21051_(Attributes.f_22276_);
            var damageAttr = mini.m_21051_(Attributes.f_22281_);
            var speedAttr  = mini.m_21051_(Attributes.f_22279_);

            // The base values are scaled, not the current ones. A base of 100 becomes 50 for
            // health or damage, and a speed base of 0.25 becomes 0.375. A missing attribute is
            // left unchanged.
            if (healthAttr != null) healthAttr.m_22100_(healthAttr.m_22115_() * 0.5);
            if (damageAttr != null) damageAttr.m_22100_(damageAttr.m_22115_() * 0.5);
            if (speedAttr  != null) speedAttr.m_22100_(speedAttr.m_22115_() * 1.5);

            // Health is set from the halved attribute's m_22135_ value after scaling, falling back
            // to 50.0 when the attribute is absent.
            mini.m_21153_((float) (healthAttr != null ? healthAttr.m_22135_() : 50.0));

            // The flag is written before m_7967_ adds the mini, so it is already in place when the
            // mini could next die.
            mini.getPersistentData().m_128379_(NBT_MINI, true);
            mini.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(mini, Player.class, true));

            // Only a Player returned by the damage source's m_7639_ becomes the initial target. In
            // other cases, the target goal picks one.
            if (event.getSource().m_7639_() instanceof Player p) {
                mini.m_6710_(p);
            }

            serverLevel.m_7967_(mini);
        }
    }
}
