package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MandatorySmeltingHandler {

    /**
     * Any ownerless item entity joining a server level whose item appears in the table below gets
     * the mapped item instead, with the same count. Entities with an owner keep their item.
     */
    @SubscribeEvent
    public static void onItemEntityJoin(EntityJoinLevelEvent event) {
        // Early exit if this chaos object is disabled in config
        if (!RVConfig.mandatorySmelting) return;
        // Server-side only
        if (event.getLevel().m_5776_()) return;
        // We only care about item entities
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) return;
        // Skip items that have an owner
        if (itemEntity.m_19749_() != null) return;

        ItemStack stack = itemEntity.m_32055_();
        ItemStack replacement = getOreReplacement(stack);
        // Not an item we replace, leave the entity completely untouched
        if (replacement == null) return;

        // Preserve the exact quantity from the original stack
        replacement.m_41764_(stack.m_41613_());

        // Swap the item entity's contents in-place
        itemEntity.m_32045_(replacement);
    }

    /**
     * Returns a new stack of one mapped item, or null when the item has no mapping. The caller
     * sets the count. Only the item is compared, and nothing from the original stack's tag is
     * copied.
     */
    private static ItemStack getOreReplacement(ItemStack stack) {
        Item item = stack.m_41720_();

        // Return the replacement item for this drop
        
        if (item == Items.f_42415_)              return new ItemStack(Items.f_42010_);
        if (item == Items.f_42616_)              return new ItemStack(Items.f_42107_);
        if (item == Items.f_42413_)              return new ItemStack(Items.f_41835_);
        if (item == Items.f_42451_)              return new ItemStack(Items.f_41977_);
        if (item == Items.f_42534_)              return new ItemStack(Items.f_41853_);
        if (item == Items.f_42692_)              return new ItemStack(Items.f_42154_);
        if (item == Items.f_151053_)             return new ItemStack(Items.f_41833_);
        if (item == Items.f_151050_)             return new ItemStack(Items.f_41834_);
        if (item == Items.f_151051_)             return new ItemStack(Items.f_150965_);

        // Not a recognized item - return null so the handler knows to skip this item
        return null;
    }
}
