package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Totem Betrayal — Intercepts fatal damage while a player is holding a Totem of Undying.
 * <p>
 * 40% of the time, the Totem crumbles without reviving you.
 * 60% of the time, it fires you into the sky (brief Levitation III) and leaves
 * you at half a heart with Regeneration II and Fire Resistance.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TotemBetrayalHandler {

    private static final double FAIL_CHANCE = 0.40;
    private static final double LAUNCH_YVEL = 3.5;

    /**
     * Both hands are checked. Without a totem in either, the event is left untouched.
     */
    private static boolean hasTotem(Player player) {
        return player.m_21205_().m_150930_(Items.f_42747_)
            || player.m_21206_().m_150930_(Items.f_42747_);
    }

    private static void consumeTotem(ServerPlayer player) {
        // Hands are tried in InteractionHand order, and the loop stops at the first matching
        // stack, so one call touches at most one stack.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_150930_(Items.f_42747_)) {
                stack.m_41774_(1);
                player.f_36096_.m_38946_();
                return;
            }
        }
    }

    /**
     * HIGH priority runs this before NORMAL and lower listeners of the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!RVConfig.totemBetrayal) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Damage sources in this tag are never intercepted, whether or not a totem is held.
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;
        if (!hasTotem(player)) return;
        // The hit counts as lethal when the amount is at least current health: 6 damage at 6
        // health qualifies, 5.9 does not.
        if (event.getAmount() < player.m_21223_()) return; // not lethal yet

        ServerLevel level = (ServerLevel) player.m_9236_();

        // A draw below 0.40 takes the failure branch, which does not cancel the event, so the
        // damage goes through.
        if (level.f_46441_.m_188500_() < FAIL_CHANCE) {
            // Betrayal — totem crumbles, player dies
            consumeTotem(player);
            // The null first argument and pitch 0.5 give a lowered-pitch sound at the player's
            // position.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12018_, SoundSource.PLAYERS, 1.0f, 0.5f);
            RVNotifier.sendInfo(player,
                Component.m_237115_("talmevex.totem_betrayal.fail"),
                false);
            // Let the event proceed normally → player dies
        } else {
            // Launch — cancel death, leave at ½ heart
            event.setCanceled(true);
            // The event is cancelled before the totem is consumed, so the lethal damage never
            // applies in this branch.
            consumeTotem(player);

            // Totem pop animation
            level.m_7605_(player, (byte) 35);

            player.m_21153_(1.0f); // ½ heart
            player.m_21219_();

            // Launch mechanics
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));  // Regeneration II 45 s
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));  // Fire Resistance 40 s
            player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 2, false, false)); // Levitation III 2 s
            // This is set after the effects and replaces the whole velocity, zeroing any
            // horizontal motion.
            player.m_20334_(0.0, LAUNCH_YVEL, 0.0);
            player.f_19864_ = true;

            RVNotifier.sendInfo(player,
                Component.m_237115_("talmevex.totem_betrayal.launch"),
                false);
        }
    }
}
