package com.talmevex.difficulty;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Eye Thief: the first time a player right-clicks an End portal frame that has no eye yet with
 * an Eye of Ender, the eye is "stolen" — nothing is placed in the socket and the eye is consumed
 * (creative players keep theirs). In its place, an endermite appears at the frame and targets
 * the thief.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EyeThiefHandler {

    /** One-steal-per-player flag. */
    private static final String TAG_EYE_STOLEN = "rv_eye_stolen";

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.eyeThief) return;
        if (event.getLevel().m_5776_()) return;

        Player player = event.getEntity();
        // This cast relies on every level that passes the m_5776_ check being a ServerLevel; any
        // other level type would throw here.
        ServerLevel level = (ServerLevel) event.getLevel();
        BlockPos pos = event.getPos();
        InteractionHand hand = event.getHand();
        ItemStack stack = player.m_21120_(hand);

        if (!stack.m_150930_(Items.f_42545_)) return;

        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof EndPortalFrameBlock)) return;
        // A frame that already holds an eye is left to vanilla.
        if (state.m_61143_(EndPortalFrameBlock.f_53043_)) return;

        // The flag is checked and set before any effect, so each player is robbed only once. A
        // second firing for the other hand finds it already set. It sits in the part of the data
        // that a respawned player keeps.
        CompoundTag persisted = RVNotifier.getOrCreatePersistedTag(player);
        if (persisted.m_128471_(TAG_EYE_STOLEN)) return;
        persisted.m_128379_(TAG_EYE_STOLEN, true);

        // Cancelling stops vanilla from placing the eye in the frame.
        event.setCanceled(true);

        // Consume the eye from the player's hand (creative mode players keep theirs).
        if (!player.m_7500_()) {
            // Exactly one eye is taken, whatever the stack size.
            stack.m_41774_(1);
            player.f_36096_.m_38946_();
        }

        // The "reveal": an endermite appearing at the frame, aimed at its thief.
        Endermite endermite = EntityType.f_20567_.m_20615_(level);
        // If the endermite cannot be created, the sound and the warning still follow.
        if (endermite != null) {
            // The endermite is centred on the block, 0.8 above its base, with a random yaw between
            // 0 and 360 degrees.
            endermite.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                level.m_213780_().m_188501_() * 360f, 0f);
            endermite.m_6710_(player);
            level.m_7967_(endermite);
        }

        level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
            SoundEvents.f_11853_, SoundSource.HOSTILE, 1.0f, 1.0f);

        // Only a ServerPlayer receives the warning; the eye is taken either way.
        if (player instanceof ServerPlayer sp) {
            RVNotifier.sendWarning(sp, Component.m_237115_("talmevex.eye_thief.stolen"), true);
        }
    }
}
