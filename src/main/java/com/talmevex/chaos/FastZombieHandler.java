package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Doubles a zombie's base movement speed when it joins the level.
 * A persistent data flag makes sure this is only applied once per zombie.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FastZombieHandler {

    private static final String NBT_APPLIED = "rv_fast_zombie";
    private static final double SPEED_MULTIPLIER = 2.0;

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.fastZombies) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Zombie zombie)) return;

        // The flag lives in persistent data, so a zombie reloaded from a save is not sped up a
        // second time.
        if (zombie.getPersistentData().m_128471_(NBT_APPLIED)) return;
        // Set before the attribute check, so a zombie without the attribute is marked and never
        // retried.
        zombie.getPersistentData().m_128379_(NBT_APPLIED, true);

        AttributeInstance speedAttr = zombie.m_21051_(Attributes.f_22279_);
        if (speedAttr == null) return;

        // Double the base speed directly
        speedAttr.m_22100_(speedAttr.m_22115_() * SPEED_MULTIPLIER);
    }
}
