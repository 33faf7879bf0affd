/*
 * Every 20 ticks on the server, checks the block at the player's position and the one beneath it
 * against three block tags. A match on either deals 2.0 damage from the source m_269325_, applies
 * two timed effects and sends a notice. Because the check repeats every second, a player who stays
 * on a match has all of it reapplied.
 */
package com.talmevex.expansion.aquatic;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pufferfish Spike Trap: standing in or on coral pricks the player, withering and slowing them.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PufferfishSpikeTrapHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.pufferfishSpikeTrap) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        // Only ticks divisible by 20 pass, so ticks 20, 40 and 60 run the check while ticks 21
        // through 39 return here.
        if (player.f_19797_ % 20 != 0) return;
        BlockPos pos = player.m_20183_();
        BlockState current = player.m_9236_().m_8055_(pos);
        // Checking the block beneath as well catches a player standing on top of a tagged block,
        // not only one standing inside it.
        BlockState below = player.m_9236_().m_8055_(pos.m_7495_());
        if (isCoral(current) || isCoral(below)) {
            player.m_6469_(player.m_269291_().m_269325_(), 2.0f);
            // The 80-tick and 60-tick durations both outlast the 20-tick check interval, so they
            // are refreshed before expiring while the player stays put.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.pufferfish_spike_trap.spikes"), true);
        }
    }

    /**
     * True when the state carries any of the three tags; the checks run left to right and stop at
     * the first match.
     */
    private static boolean isCoral(BlockState state) {
        return state.m_204336_(BlockTags.f_13064_) || state.m_204336_(BlockTags.f_13051_) || state.m_204336_(BlockTags.f_13052_);
    }
}
