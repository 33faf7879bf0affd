package com.talmevex.chaos;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

/**
 * Custom melee attack goal for villagers.
 *
 * <h3>Goal contract</h3>
 * <ul>
 *   <li>{@link #m_8036_()}: the villager's attack target is a living player.</li>
 *   <li>{@link #m_8045_()}: target is alive and within 8 blocks.</li>
 *   <li>{@link #m_8041_()}: clears the goal's own target and cooldown.</li>
 *   <li>{@link #m_8037_()}: pathfind toward target at 1.2× speed; hit when within 2.5 blocks.</li>
 * </ul>
 */
public class VillagerMeleeAttackGoal extends Goal {

    /** Damage per hit (2 HP). */
    private static final float  DAMAGE       = 2.0f;
    /**
     * Squared so it can be compared directly with distSq without a square root.
     */
    private static final double REACH_SQ     = 2.5 * 2.5;   // 2.5 block hit range (squared)
    private static final int    ATTACK_COOLDOWN = 20;       // 1 swing per second

    private final Villager villager;
    private Player target;
    private int cooldown = 0;

    public VillagerMeleeAttackGoal(Villager villager) {
        this.villager = villager;
        // TARGET flag omitted — the attack target is set elsewhere
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The target is stored even when it is dead, but the liveness check in m_8045_ then
        // rejects it.
        if (villager.m_5448_() instanceof Player p) {
            this.target = p;
            return p.m_6084_();
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return target != null
                && target.m_6084_()
                && villager.m_20280_(target) < 64.0; // abandon at 8 blocks
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.cooldown = 0;
    }

    @Override
    public void m_8037_() {
        if (target == null) return;

        villager.m_21573_().m_5624_(target, 1.2);
        villager.m_21563_().m_24960_(target, 30.0f, villager.m_8132_());

        // The cooldown keeps counting down while out of reach, so a target that steps into reach
        // after a pause is hit at once. Starting from 0, the first hit needs no wait. After a hit,
        // the next one comes 20 ticks later.
        cooldown--;
        if (cooldown > 0) return;

        // Close enough to hit?
        double distSq = villager.m_20280_(target);
        if (distSq <= REACH_SQ) {
            cooldown = ATTACK_COOLDOWN;
            target.m_6469_(villager.m_9236_().m_269111_().m_269333_(villager), DAMAGE);
        }
    }
}
