/*
 * Breaking either of two block types by a player may set off a 35% roll. On success it spawns a
 * silverfish aimed at that player at the broken block, deals 3 damage to the player, and plays a
 * block sound with a translated notice. The event is never cancelled, so these effects are added
 * to the break rather than replacing it.
 */
package com.talmevex.expansion.exploration;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuspiciousGravelCollapseHandler {

    // Breaking a suspicious block has a chance to collapse, release a silverfish and hurt the player.
    @SubscribeEvent
    public static void onSuspiciousBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.suspiciousGravelCollapse) return;
        if (event.getLevel().m_5776_()) return;
        BlockState state = event.getState();
        if (!state.m_60713_(Blocks.f_276445_) && !state.m_60713_(Blocks.f_271439_)) return;
        Player player = event.getPlayer();
        if (player == null) return;
        if (player.m_9236_().f_46441_.m_188501_() >= 0.35f) return;

        BlockPos pos = event.getPos();
        ServerLevel level = (ServerLevel) player.m_9236_();
        Silverfish vermin = EntityType.f_20523_.m_20615_(level);
        // m_20615_ may yield null. In that case only the spawn is skipped, and the damage, sound
        // and notice below still follow.
        if (vermin != null) {
            // The 0.5 offsets centre the silverfish in the broken block, so block (10, -5, 3)
            // gives (10.5, -4.5, 3.5), with a random facing between 0 and 360 degrees.
            vermin.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0f, 0.0f);
            vermin.m_6710_(player);
            level.m_7967_(vermin);
        }
        player.m_6469_(player.m_269291_().m_269564_(null), 3.0f);
        level.m_5594_(null, pos, SoundEvents.f_11993_, SoundSource.BLOCKS, 1.0f, 0.7f);
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.suspicious_gravel_collapse.cursed"), true);
    }
}
