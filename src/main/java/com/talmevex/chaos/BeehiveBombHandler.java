/*
 * Handles server-side breaks of two specific block types. If the held item is not a particular
 * Items constant and has no level of a particular Enchantments constant, it sets off an explosion
 * of power 2 at the block's centre. It then spawns five bees there, each targeting the breaking
 * player.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BeehiveBombHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.beehiveBomb) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Block block = event.getState().m_60734_();
        // Any other block type returns here, before the held item is read.
        if (block != Blocks.f_50718_ && block != Blocks.f_50717_) return;

        // Shears or Silk Touch avoid the trap
        ItemStack tool = event.getPlayer().m_21205_();
        if (tool.m_41720_() == Items.f_42574_) return;
        // Any level above 0 of this enchantment on the held item skips both the explosion and the
        // bees.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0) return;

        BlockPos pos = event.getPos();
        // Adding 0.5 moves each coordinate from the block's corner to its centre; for example,
        // block (10, 64, -3) gives (10.5, 64.5, -2.5).
        double cx = pos.m_123341_() + 0.5;
        double cy = pos.m_123342_() + 0.5;
        double cz = pos.m_123343_() + 0.5;

        // Small explosion at the hive
        level.m_254849_(null, cx, cy, cz, 2.0F, Level.ExplosionInteraction.TNT);

        // Spawn 5 angry bees
        ServerPlayer player = (ServerPlayer) event.getPlayer();
        for (int i = 0; i < 5; i++) {
            Bee bee = EntityType.f_20550_.m_20615_(level);
            if (bee == null) continue;
            // Each bee starts one block above the centre with a random yaw. A null from the
            // factory skips that bee, so fewer than five can appear.
            bee.m_7678_(cx, cy + 1, cz,
                    level.f_46441_.m_188501_() * 360f, 0f);
            bee.m_6710_(player);
            bee.m_7870_(600);
            level.m_7967_(bee);
        }
    }
}
