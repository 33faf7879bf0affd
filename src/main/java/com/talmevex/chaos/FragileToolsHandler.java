package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FragileToolsHandler {

    /** Maximum extra damage per mine operation. */
    private static final int MAX_BONUS_DAMAGE = 5;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.fragileTools) return;
        if (event.getLevel().m_5776_()) return;
        Player player = event.getPlayer();
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) return;
        if (!(held.m_41720_() instanceof DiggerItem)) return;

        // Only above-tier blocks count as "resisting".
        BlockState state = event.getState();
        float blockHardness = state.m_60800_(event.getLevel(), event.getPos());
        if (blockHardness <= 0F) return; // instamined / unbreakable

        float toolTierStrength = getTierStrength(held.m_41720_());
        // A zero or negative strength would divide by zero or flip the ratio's sign. Returning
        // here keeps the ratio positive and finite.
        if (toolTierStrength <= 0F) return;

        // Ratio: how much the block resists the tier of this tool.
        float ratio = blockHardness / toolTierStrength;
        // Ratios up to and including 1.5 cost nothing extra, so the smallest bonus of 1 needs a
        // ratio above 1.5.
        if (ratio <= 1.5F) return; // only punish significant mismatches

        // The cast truncates: a ratio of 1.8 adds 1 damage, 4.9 adds 4, and 12 is capped at 5.
        int bonusDamage = Math.min((int) ratio, MAX_BONUS_DAMAGE);
        // The third argument is a callback that receives the player.
        held.m_41622_(bonusDamage, player, p -> p.m_21190_(p.m_7655_()));
    }

    /** Returns a per-item tier strength value (higher = stronger). Used to estimate block resistance. */
    private static float getTierStrength(Item item) {
        if (item instanceof PickaxeItem || item instanceof AxeItem
                || item instanceof ShovelItem || item instanceof HoeItem) {
            Tier tier = ((DiggerItem) item).m_43314_();
            return tier.m_6624_();
        }
        if (item instanceof SwordItem) {
            return 1.5F; // swords count as weak tools
        }
        // Any other item counts as strength 1, so the ratio equals the block hardness.
        return 1F;
    }
}
