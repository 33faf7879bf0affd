/*
 * When the piston crush option is on, every living entity inside a one-block box beside the piston
 * is damaged in the pre-move piston event, on the server only.
 */
package com.talmevex.expansion.redstone;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles piston entity crush.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PistonCrushHandler {

    /**
     * Damage is applied once per event, not per tick, and the code never checks whether the piston
     * is extending or retracting.
     */
    @SubscribeEvent
    public static void onPistonMove(PistonEvent.Pre event) {
        if (!RVConfig.pistonCrush) return;
        if (event.getLevel().m_5776_()) return;

        BlockPos targetPos = event.getPos().m_121945_(event.getDirection());
        LevelAccessor level = event.getLevel();
        // The box spans exactly the one block at targetPos.
        AABB crushBox = new AABB(targetPos);

        List<LivingEntity> victims = level.m_45976_(LivingEntity.class, crushBox);
        for (LivingEntity entity : victims) {
            // Every victim takes 5.0 damage, but only players also get the notice; other living
            // entities are hurt silently.
            entity.m_6469_(entity.m_269291_().m_269564_(null), 5.0F);
            if (entity instanceof Player player) {
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.piston_crush.crushed"), true);
            }
        }
    }
}
