/*
 * When enabled, each villager passing through EntityJoinLevelEvent on a level where m_5776_ is
 * false gets two priority-1 goals. One is a player target goal in f_21346_; the other is a
 * VillagerMeleeAttackGoal in f_21345_. Together they let the villager both choose a player and
 * move in to hit them.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HostileVillagersHandler {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.hostileVillagers) return;
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof Villager villager) {
            // Attack players on sight
            villager.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(villager, Player.class, true));
            // Walk up to melee range
            villager.f_21345_.m_25352_(1, new VillagerMeleeAttackGoal(villager));
        }
    }
}
