/*
 * Each server-side END tick, affects only players whose m_21230_ value is 15 or more. While
 * m_20069_ holds, horizontal velocity is damped and vertical velocity lowered every tick.
 * Otherwise, once every 20 ticks, the block beneath is compared with three blocks and a short
 * effect is applied on a match.
 */
package com.talmevex.expansion.combat;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Heavy Armor Sink: players with an armor value of 15 or more sink in water and are slowed on soft ground.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HeavyArmorSinkHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.heavyArmorSink) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        int armorValue = player.m_21230_();
        // The threshold is inclusive: a value of 15 continues and 14 returns.
        if (armorValue < 15) return;
        if (player.m_20069_()) {
            Vec3 vel = player.m_20184_();
            // Runs every tick and compounds: horizontal speed 1.0 falls to 0.92 after one tick and
            // to about 0.85 after two, while 0.04 comes off vertical speed each tick.
            player.m_20334_(vel.f_82479_ * 0.92, vel.f_82480_ - 0.04, vel.f_82481_ * 0.92);
            player.f_19864_ = true;
            // The notice is limited to ticks divisible by 80 (every four seconds), even though the
            // sinking itself runs every tick.
            if (player.f_19797_ % 80 == 0) {
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.heavy_armor_sink.heavy"), true);
            }
        } else if (player.f_19797_ % 20 == 0) {
            BlockPos below = player.m_20183_().m_7495_();
            BlockState state = player.m_9236_().m_8055_(below);
            if (state.m_60713_(Blocks.f_220864_) || state.m_60713_(Blocks.f_50135_) || state.m_60713_(Blocks.f_50136_)) {
                // The 40-tick duration is twice the 20-tick check interval, so the effect stays
                // active between checks while the player remains on the block.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1));
            }
        }
    }
}
