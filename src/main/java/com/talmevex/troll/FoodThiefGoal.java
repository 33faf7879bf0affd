package com.talmevex.troll;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

// Pig goal: chase a nearby player carrying food, steal one item, then run away.
public class FoodThiefGoal extends Goal {

    /**
     * Stored on the pig, not on the goal, so the count is shared by every goal instance for the
     * same pig, including throwaway ones.
     */
    static final String TAG_THEFT_COUNT = "rv_theft_count";

    private static final double DETECT_RANGE    = 12.0;
    private static final double STEAL_RANGE     = 2.6;   // melee contact distance
    private static final double BASE_SPEED      = 1.25;
    /**
     * moveSpeed caps the bonus at 0.6. Seven thefts give 1.81, and eight or more give the maximum
     * of 1.85.
     */
    private static final double SPEED_PER_THEFT = 0.08;  // speed boost per confirmed theft
    /**
     * Counts down only inside m_8036_, one per call, so the rest lasts as many polls of that
     * method.
     */
    private static final int    COOLDOWN_TICKS  = 100;   // brief rest after a theft
    private static final int    FLEE_TICKS      = 80;    // keep running after snatching

    private final Pig pig;

    @Nullable
    private Player target;

    private int cooldown  = 0;
    private int fleeTimer = 0;
    private boolean fleeing = false;

    // ── item detection ────────────────────────────────────────────────

    // Broad predicate used to classify stealable stacks. Also used by pig-theft feature
    // to decide whether a player holds something worth taking.
    public static final Predicate<ItemStack> IS_FOOD_OR_CROP = stack -> {
        if (stack.m_41619_()) return false;
        // Any vanilla food
        if (stack.m_41720_().m_41472_() || stack.m_41720_().m_41473_() != null) return true;
        // Common vanilla crops and edibles
        return stack.m_150930_(Items.f_42619_)
            || stack.m_150930_(Items.f_42620_)
            || stack.m_150930_(Items.f_42732_)
            || stack.m_150930_(Items.f_42405_)
            || stack.m_150930_(Items.f_42677_)
            || stack.m_150930_(Items.f_42436_)
            || stack.m_150930_(Items.f_42437_)
            || stack.m_150930_(Items.f_42410_)
            || stack.m_150930_(Items.f_42406_)
            || stack.m_150930_(Items.f_42575_);
    };

    public FoodThiefGoal(Pig pig) {
        this.pig = pig;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    // ── goal lifecycle ────────────────────────────────────────────────

    @Override
    public boolean m_8036_() {
        if (!RVConfig.greedyPig) return false;
        if (pig.m_6162_() || pig.m_6254_()) return false;
        // The cooldown is consumed here, and the goal cannot start until it reaches zero.
        if (cooldown > 0) { cooldown--; return false; }

        List<Player> nearby = pig.m_9236_().m_6443_(
            Player.class,
            pig.m_20191_().m_82400_(DETECT_RANGE),
            p -> !p.m_7500_() && !p.m_5833_() && hasStealableItem(p)
        );
        if (nearby.isEmpty()) return false;
        // The list is non-empty here, so min always finds a player. The pig goes for the one with
        // the smallest m_20280_ value.
        target = nearby.stream()
            .min((a, b) -> Double.compare(pig.m_20280_(a), pig.m_20280_(b)))
            .orElse(null);
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        if (!RVConfig.greedyPig) return false;
        // While fleeing, only the timer matters. The pig keeps running even if the target died or
        // has nothing left to steal.
        if (fleeing) return fleeTimer > 0;
        return target != null && target.m_6084_() && hasStealableItem(target);
    }

    @Override
    public void m_8056_() {
        // Keeps the target chosen by m_8036_ and clears any flee state left over.
        fleeing = false;
        fleeTimer = 0;
    }

    @Override
    public void m_8041_() {
        // The cooldown is deliberately left untouched, so a rest set by a theft survives the goal
        // stopping.
        target   = null;
        fleeing  = false;
        fleeTimer = 0;
        pig.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (target == null) return;

        if (fleeing) {
            // Sprint away from the player
            fleeTimer--;
            // The direction is scaled by 1.5 and then by 10, so the flee point is 15 blocks away
            // horizontally at the pig's current height.
            Vec3 away = pig.m_20182_().m_82546_(target.m_20182_())
                .m_82541_().m_82490_(1.5);
            pig.m_21573_().m_26519_(
                pig.m_20185_() + away.f_82479_ * 10,
                pig.m_20186_(),
                pig.m_20189_() + away.f_82481_ * 10,
                moveSpeed()
            );
            return;
        }

        pig.m_21563_().m_24960_(target, 30f, 30f);

        // The path is only refreshed when pig.f_19797_ is a multiple of 6; in between, the last
        // path is followed.
        if (pig.f_19797_ % 6 == 0) {
            pig.m_21573_().m_5624_(target, moveSpeed());
        }

        // In range by centre distance or by overlap of the slightly inflated hitboxes
        double distSq = pig.m_20280_(target);
        // STEAL_RANGE squared is 6.76, compared with the squared value from m_20280_.
        boolean inRange = distSq <= STEAL_RANGE * STEAL_RANGE
            || pig.m_20191_().m_82400_(0.8).m_82381_(target.m_20191_());

        if (inRange) {
            performTheft(target);
        }
    }

    // ── theft ─────────────────────────────────────────────────────────

    public void performTheft(Player player) {
        // Repeated here because performTheft is also called from outside the goal lifecycle.
        if (player.m_7500_() || player.m_5833_()) return;

        int slot = findStealableSlot(player);
        // Clearing the target makes m_8045_ return false, which ends the goal.
        if (slot < 0) { m_8041_(); return; }

        ItemStack stack = player.m_150109_().m_8020_(slot);
        if (stack.m_41619_()) { m_8041_(); return; }

        // Takes one item. A stack emptied by this is replaced in its slot.
        stack.m_41774_(1);
        if (stack.m_41619_()) player.m_150109_().m_6836_(slot, ItemStack.f_41583_);

        // Force inventory sync so the client reflects the change immediately
        player.f_36095_.m_38946_();
        player.f_36096_.m_38946_();

        // Theft sounds
        pig.m_9236_().m_5594_(null, pig.m_20183_(),
            SoundEvents.f_11912_, SoundSource.NEUTRAL, 1f, 1f);
        pig.m_9236_().m_5594_(null, pig.m_20183_(),
            SoundEvents.f_12233_, SoundSource.NEUTRAL, 1f, 1.4f);

        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.greedy_pig.stolen"), true);

        // Incremented even when called on a temporary goal, so right-click thefts also speed the
        // pig up.
        int thefts = pig.getPersistentData().m_128451_(TAG_THEFT_COUNT) + 1;
        pig.getPersistentData().m_128405_(TAG_THEFT_COUNT, thefts);

        fleeing   = true;
        fleeTimer = FLEE_TICKS;
        cooldown  = COOLDOWN_TICKS;
        // Set so the flee direction has a player to run from even when the caller never set a
        // target.
        target    = player;
    }

    // ── helpers ───────────────────────────────────────────────────────

    /**
     * Whether the player carries anything the pig would steal.
     */
    public static boolean hasStealableItem(Player player) {
        return findStealableSlot(player) >= 0;
    }

    /**
     * Order: main hand, off hand (40), hotbar 0-8, then main inventory 9-35. Returns -1 when
     * nothing qualifies.
     */
    public static int findStealableSlot(Player player) {
        // Main hand (toolbar slot that's currently selected)
        ItemStack mainHand = player.m_21205_();
        if (IS_FOOD_OR_CROP.test(mainHand)) return player.m_150109_().f_35977_;

        // Offhand
        ItemStack offHand = player.m_21206_();
        if (IS_FOOD_OR_CROP.test(offHand)) return 40; // off-hand slot index in Inventory

        // Hotbar first, then the main inventory
        for (int i = 0; i < 9; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (IS_FOOD_OR_CROP.test(stack)) return i;
        }
        for (int i = 9; i < 36; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (IS_FOOD_OR_CROP.test(stack)) return i;
        }

        // Fall back to any non-food item in the main hand
        if (!mainHand.m_41619_()) return player.m_150109_().f_35977_;

        return -1;
    }

    private double moveSpeed() {
        int thefts = pig.getPersistentData().m_128451_(TAG_THEFT_COUNT);
        // Bonus is capped at 0.6, so the speed never exceeds 1.85.
        return BASE_SPEED + Math.min(thefts * SPEED_PER_THEFT, 0.6);
    }
}
