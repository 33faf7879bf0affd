/*
 * Reacts to a main-hand right-click on a block matching Blocks.f_50680_. On a 0.4 roll it pushes
 * each Animal near the block and gives it an effect. It also sets the clicking player as the
 * target of each Monster in a wider box and sends a notice. It keeps no state, and each guard
 * before the roll is an early exit.
 */
package com.talmevex.expansion.household;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bell Alarm Panic - using a bell can make nearby animals flee and draw monsters toward the player.
 * Server-side: animal fleeing, monster targeting and a notice to the player.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BellAlarmPanicHandler {

    @SubscribeEvent
    public static void onBellInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.bellAlarmPanic) return;
        // RightClickBlock is posted once per hand, so filtering to MAIN_HAND keeps one click from
        // being handled twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Level level = event.getLevel();
        if (level.m_5776_()) return;

        BlockPos pos = event.getPos();
        if (!level.m_8055_(pos).m_60713_(Blocks.f_50680_)) return;

        // ~40% chance to trigger panic effect
        Player player = event.getEntity();
        if (player == null) return;
        // The notice is sent whenever this roll passes, even if both boxes hold no mobs and the
        // loops do nothing.
        if (level.f_46441_.m_188501_() < 0.4f) {
            // Make nearby animals flee
            AABB area = new AABB(pos).m_82400_(24.0);
            List<Animal> animals = level.m_45976_(Animal.class, area);
            for (Animal animal : animals) {
                animal.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
                Vec3 dir = animal.m_20182_().m_82546_(Vec3.m_82512_(pos)).m_82541_();
                // The middle component is a fixed 0.2 whatever the direction, while the other two
                // come from dir scaled by 0.6.
                animal.m_20334_(dir.f_82479_ * 0.6, 0.2, dir.f_82481_ * 0.6);
                animal.f_19864_ = true;
            }
            // Aggro nearby hostile mobs toward the ringer
            AABB monsterArea = new AABB(pos).m_82400_(48.0);
            List<Monster> monsters = level.m_45976_(Monster.class, monsterArea);
            for (Monster monster : monsters) {
                monster.m_6710_(player);
                // Each effect lasts 200 ticks, about 10 seconds at 20 ticks per second; amplifier
                // 0 is level I, whereas the animals got amplifier 1.
                monster.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0));
                monster.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0));
            }
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.bell_alarm_panic.alarm"), true);
        }
    }
}
