/*
 * Gives a right click on a door block a 5 percent chance to set off a power-2 explosion at the
 * block's centre. The guards run in a fixed order: config toggle, hand, the level check, then
 * block type. The random value is drawn last, so only a qualifying door click draws one. The event
 * is left to finish normally.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExplodingDoorsHandler {

    /**
     * Compared against one random draw per qualifying click: draws below 0.05 explode, so 0.049
     * does and 0.05 does not.
     */
    private static final double EXPLODE_CHANCE = 0.05;

    /**
     * The event is not cancelled, so the door still opens or closes before it blows.
     */
    @SubscribeEvent
    public static void onDoorUse(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.explodingDoors) return;
        // RightClickBlock is posted once per hand, so limiting it to MAIN_HAND keeps it to one
        // roll per click.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Level level = event.getLevel();
        if (level.m_5776_()) return;

        BlockPos pos = event.getPos();
        Block block = level.m_8055_(pos).m_60734_();
        // The iron door only opens by redstone, so only wooden doors count.
        if (!(block instanceof DoorBlock) || block == Blocks.f_50166_) return;
        // The draw from level.f_46441_.m_188500_() is compared strictly, so a draw equal to
        // EXPLODE_CHANCE returns without a blast.
        if (level.f_46441_.m_188500_() >= EXPLODE_CHANCE) return;

        // Offsetting each coordinate by 0.5 centres the blast: pos (10, 64, -3) gives (10.5, 64.5,
        // -2.5). The null source means no entity owns the explosion.
        level.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                2.0F, Level.ExplosionInteraction.TNT);
    }
}
