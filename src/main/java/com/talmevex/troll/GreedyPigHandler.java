package com.talmevex.troll;

import com.talmevex.config.RVConfig;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GreedyPigHandler {

    /**
     * Guards against adding the goal more than once, since both the join and the tick handlers
     * call ensureThiefGoal.
     */
    private static final String TAG_HAS_GOAL = "RV_HasThiefGoal";

    // ── goal injection ────────────────────────────────────────────────

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.greedyPig) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Pig pig)) return;
        // Baby pigs are skipped here. One that grows up later picks the goal up through the
        // periodic tick check.
        if (pig.m_6162_()) return;
        // The flag is saved with the pig but the goal is not, so a pig joining from a save or
        // another dimension must get the goal again.
        pig.getPersistentData().m_128473_(TAG_HAS_GOAL);
        ensureThiefGoal(pig);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!RVConfig.greedyPig) return;
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof Pig pig)) return;
        if (pig.m_6162_()) return;
        // Re-check every 60 ticks for pigs that did not get the goal on join
        if (pig.f_19797_ % 60 == 0) ensureThiefGoal(pig);
    }

    // ── direct right-click theft ─────────────────────────────────────

    /**
     * Right-clicking a pig immediately steals a stealable item,
     * bypassing the goal AI. Server-side only.
     */
    @SubscribeEvent
    public static void onPlayerInteractPig(PlayerInteractEvent.EntityInteract event) {
        if (!RVConfig.greedyPig) return;
        if (event.getLevel().m_5776_()) return;
        // The event fires for each hand; one click steals once.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getTarget() instanceof Pig pig)) return;
        if (pig.m_6162_() || pig.m_6254_()) return;

        Player player = event.getEntity();
        if (player.m_7500_() || player.m_5833_()) return;
        if (!FoodThiefGoal.hasStealableItem(player)) return;

        // Create a temporary goal instance purely to call performTheft
        FoodThiefGoal goal = new FoodThiefGoal(pig);
        goal.performTheft(player);
        // Cancelled only after a theft, so interactions with players holding nothing stealable
        // proceed normally.
        event.setCanceled(true);
    }

    // ── helpers ───────────────────────────────────────────────────────

    private static void ensureThiefGoal(Pig pig) {
        // The flag is set before the goal is added, so a second call returns early.
        if (pig.getPersistentData().m_128471_(TAG_HAS_GOAL)) return;
        pig.getPersistentData().m_128379_(TAG_HAS_GOAL, true);
        pig.f_21345_.m_25352_(1, new FoodThiefGoal(pig));
    }
}
