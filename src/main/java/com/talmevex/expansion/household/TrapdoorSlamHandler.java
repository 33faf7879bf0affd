package com.talmevex.expansion.household;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Trapdoor Slam - using a trapdoor while standing in or on it can slam it on the player.
 * Server-side: on trapdoor interaction.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TrapdoorSlamHandler {

    /**
     * The event is not cancelled, so the trapdoor still toggles as usual whether or not the slam
     * happens.
     */
    @SubscribeEvent
    public static void onTrapdoorInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.trapdoorSlam) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Level level = event.getLevel();
        if (level.m_5776_()) return;

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof TrapDoorBlock)) return;

        // Check if the player is standing in the trapdoor's block or directly on top of it
        Player player = event.getEntity();
        if (player == null) return;
        BlockPos playerPos = player.m_20183_();
        // Covers the two cases named above: either the player's own position or the offset
        // position equals the trapdoor's.
        boolean onTrapdoor = playerPos.equals(pos) || playerPos.m_7495_().equals(pos);

        // ~35% chance to slam the trapdoor on them
        if (onTrapdoor && level.f_46441_.m_188501_() < 0.35f) {
            player.m_6469_(player.m_269291_().m_269264_(), 3.5f);
            // 80 ticks is 4 seconds; amplifier 2 is the effect's third level.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2));
            level.m_5594_(null, pos, SoundEvents.f_12628_, SoundSource.BLOCKS, 1.2f, 0.5f);
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.trapdoor_slam.slam"), true);
        }
    }
}
