package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Players wearing any piece of iron armour gain a continuous status effect
 * (refreshed every 2 seconds, active while iron armour is equipped).
 * Once no iron piece is worn, the effect is no longer refreshed and runs out.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SilverSickHandler {

    // Re-apply the effect every 2 seconds (40 ticks).
    private static final int CHECK_INTERVAL = 40;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.silverSick) return;

        if (event.phase != TickEvent.Phase.END) return;

        // Only server players pass, so the tick-count check below runs on the server copy.
        if (!(event.player instanceof ServerPlayer player)) return;

        if (player.m_9236_().m_5776_()) return;
        // This uses the player's own tick count, so different players are checked on different
        // game ticks.
        if (player.f_19797_ % CHECK_INTERVAL != 0) return;

        boolean wearingIronArmor = false;
        // A single iron piece is enough, and the loop stops at the first one found.
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_41619_()) continue;
            if (armor.m_41720_() instanceof ArmorItem armorItem && armorItem.m_40401_() == ArmorMaterials.IRON) {
                wearingIronArmor = true;
                break;
            }
        }

        // A duration of 60 against a 40-tick interval gives 20 ticks of overlap. After the last
        // iron piece comes off, the effect can last up to 60 more ticks.
        if (wearingIronArmor) {
            // Refresh the effect for 3 seconds — slightly longer than the interval so
            // the effect never visually flickers.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
        }
    }
}
