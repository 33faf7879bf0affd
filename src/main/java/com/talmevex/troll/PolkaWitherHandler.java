/*
 * Plays a sound at a WitherBoss the first time a hit takes its health from above half of m_21233_
 * to at or below it. A persistent-data flag stops it from playing again for the same wither.
 */
package com.talmevex.troll;

import com.talmevex.config.RVConfig;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PolkaWitherHandler {

    private static final String TAG_PLAYED = "rv_polka_played";

    @SubscribeEvent
    public static void onWitherHurt(LivingHurtEvent event) {
        if (!RVConfig.polkaWither) return;
        if (!(event.getEntity() instanceof WitherBoss wither)) return;
        if (wither.m_9236_().m_5776_()) return;
        if (wither.getPersistentData().m_128471_(TAG_PLAYED)) return;

        // The hit is judged before it lands. Example: with m_21223_ at 160, m_21233_ at 300 and an
        // amount of 15, the threshold is 150 and the result is 145. Since 160 > 150 and 145 <=
        // 150, the sound plays.
        float healthAfterHit = wither.m_21223_() - event.getAmount();
        float phaseThreshold = wither.m_21233_() / 2f;

        // Fires once when HP drops to or below 50%
        boolean crossingThreshold = wither.m_21223_() > phaseThreshold && healthAfterHit <= phaseThreshold;
        if (!crossingThreshold) return;

        // The flag is set before the sound plays, so any later hit returns early at the TAG_PLAYED
        // check.
        wither.getPersistentData().m_128379_(TAG_PLAYED, true);
        wither.m_9236_().m_6263_(null, wither.m_20185_(), wither.m_20186_(), wither.m_20189_(),
                SoundEvents.f_12145_, SoundSource.RECORDS, 4.0F, 1.0F);
    }
}
