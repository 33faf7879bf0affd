package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * An ownerless iron ingot item entity appearing on top of a furnace or blast furnace
 * has a 20% chance of being replaced with a "slag" item of the same count.
 * Nearby players are notified.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FakeIronOreHandler {

    private static final double SLAG_CHANCE = 0.20;

    @SubscribeEvent
    public static void onItemEntityJoin(EntityJoinLevelEvent event) {
        if (!RVConfig.fakeIronOre) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) return;

        ItemStack stack = itemEntity.m_32055_();
        if (!stack.m_150930_(Items.f_42416_)) return;

        // Only process items that recently left a furnace/blast furnace
        // Check that no entity owns it (avoid affecting thrown items)
        if (itemEntity.m_19749_() != null) return;

        // Check if it spawned on top of a furnace block
        Level level = event.getLevel();
        // The block directly under the item's position is checked, so the ingot must appear
        // resting on the furnace.
        BlockPos pos = itemEntity.m_20183_().m_7495_();
        Block blockBelow = level.m_8055_(pos).m_60734_();
        // Only these two block types qualify. Any other block below leaves the ingot alone.
        boolean fromFurnace = blockBelow == Blocks.f_50094_ || blockBelow == Blocks.f_50620_;
        if (!fromFurnace) return;

        // The roll is drawn only after every other check passes, so the 20% applies per qualifying
        // ingot entity.
        if (level.m_213780_().m_188500_() >= SLAG_CHANCE) return;

        // Replace the iron ingot with the slag item
        ItemStack slag = new ItemStack(Items.f_41832_, stack.m_41613_());
        itemEntity.m_32045_(slag);

        // Every player within the 8-block grown box around the item is told, not only the one who
        // smelted it.
        level.m_45976_(Player.class, itemEntity.m_20191_().m_82400_(8))
                .forEach(p -> RVNotifier.sendInfo(p, Component.m_237115_("talmevex.fake_iron_ore.slag"), true));
    }
}
