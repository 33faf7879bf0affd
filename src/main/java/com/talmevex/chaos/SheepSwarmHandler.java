package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hitting a sheep causes every sheep within SWARM_RADIUS blocks to
 * attack the attacking player. They stay aggressive until their aggro
 * counter (300 goal ticks) runs out and then calm down again.
 *
 * Implementation strategy: each sheep gets a custom Goal injected at
 * priority 1 that chases the target, keeps looking at it, and rams it
 * on contact.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SheepSwarmHandler {

    /**
     * The hit sheep's box grows by 24 on each side, a cube about 49 blocks across. The hit sheep
     * itself lies inside it.
     */
    private static final double SWARM_RADIUS = 24D;    // 24 block aggro radius

    private static final String TAG_RAM_GOAL   = "RV_HasRamGoal";
    /**
     * Set to 300 on every hit and decremented once per goal tick; the goal stops when it reaches
     * 0.
     */
    public  static final String TAG_AGGRO_TICKS = "RV_SheepAggro";

    // ── Spawn hook — inject ram goal when a sheep joins the level ────────────

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.sheepSwarm) return;

        if (event.getLevel().m_5776_()) return;
        if (event.getEntity() instanceof Sheep sheep) {
            // The flag is saved with the sheep but the goal is not, so a sheep joining from a save
            // or another dimension must get the goal again.
            sheep.getPersistentData().m_128473_(TAG_RAM_GOAL);
            ensureRamGoal(sheep);
        }
    }

    // ── Hit detection — use both pre-hurt and post-hurt events ─────────────

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // One hit can arrive here through both events. The goal install is idempotent and the
        // counter is simply reset, but the lunge and sound repeat.
        handleSheepHit(event.getEntity(), event.getSource().m_7639_());
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        handleSheepHit(event.getEntity(), event.getSource().m_7639_());
    }

    /**
     * trueAttacker may be null; the instanceof test below rejects it.
     */
    private static void handleSheepHit(LivingEntity hitEntity, Entity trueAttacker) {
        if (!RVConfig.sheepSwarm) return;

        if (!(hitEntity instanceof Sheep hit)) return;
        if (!(trueAttacker instanceof Player attacker)) return;

        if (attacker.m_9236_().m_5776_()) return;
        if (attacker.m_7500_() || attacker.m_5833_()) return;

        // Server-side only.
        if (!(attacker.m_9236_() instanceof ServerLevel serverLevel)) return;

        AABB box = hit.m_20191_().m_82400_(SWARM_RADIUS);
        List<Sheep> nearby = serverLevel.m_45976_(Sheep.class, box);

        boolean alertedAny = false;
        // Every sheep in the box, the hit one included, gets the goal, the target and a fresh
        // counter.
        for (Sheep sheep : nearby) {
            // Ensure the ram-goal is installed.
            ensureRamGoal(sheep);

            // Set the target — the ram goal picks this up on its next canUse/tick.
            sheep.m_6710_(attacker);

            // Also store an aggro counter so the goal knows how long to stay active.
            sheep.getPersistentData().m_128405_(TAG_AGGRO_TICKS, 300);

            // One-time lunge so knockback lands even if the goal needs a frame to kick in.
            Vec3 dir = attacker.m_20182_().m_82546_(sheep.m_20182_()).m_82541_();
            // Adds 0.4 along the horizontal unit direction toward the attacker, plus 0.2 upward.
            // For an attacker due east, that is x +0.4, y +0.2.
            sheep.m_20256_(sheep.m_20184_()
                    .m_82520_(dir.f_82479_ * 0.4D, 0.20D, dir.f_82481_ * 0.4D));
            sheep.f_19864_ = true;

            alertedAny = true;
        }

        if (alertedAny) {
            hit.m_9236_().m_5594_(null, hit.m_20183_(),
                    SoundEvents.f_12341_, SoundSource.NEUTRAL, 1.2F, 0.5F);
            RVNotifier.sendInfo(attacker,
                    Component.m_237115_("talmevex.sheep_swarm.swarmed"), true);
        }
    }

    // ── Ram-style goal ────────────────────────────────────────────────────────

    /**
     * Priority-1 ram goal:
     *  - active while sheep has a target AND aggro ticks remain
     *  - each tick: recalculates path toward target every 8 entity ticks
     *  - keeps looking at the target
     *  - deals knockback + damage on contact
     *  - clears the target once the aggro counter runs out
     */
    public static class SheepRamGoal extends Goal {

        private final Sheep sheep;
        /**
         * Held per goal instance and not stored in persistent data.
         */
        private int attackCooldown = 0;

        public SheepRamGoal(Sheep sheep) {
            this.sheep = sheep;
            // Claiming MOVE and LOOK makes lower-priority goals using those flags yield while this
            // goal runs.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Turning the config off, losing the target or draining the counter stops a running goal
         * at its next check, since the continue test reuses this method.
         */
        @Override
        public boolean m_8036_() {
            if (!RVConfig.sheepSwarm) return false;

            LivingEntity target = sheep.m_5448_();
            if (target == null || !target.m_6084_()) return false;
            if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) return false;
            // Keep going only while aggro ticks remain
            return sheep.getPersistentData().m_128451_(TAG_AGGRO_TICKS) > 0;
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public void m_8056_() {
            // Start chasing immediately
            LivingEntity target = sheep.m_5448_();
            if (target != null) {
                // Chases at a speed of 1.35, the same value used for each repath below.
                sheep.m_21573_().m_5624_(target, 1.35D);
            }
        }

        @Override
        public void m_8041_() {
            // Stops navigation so the sheep does not keep walking after the goal ends.
            sheep.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = sheep.m_5448_();
            if (target == null) return;

            int ticks = sheep.getPersistentData().m_128451_(TAG_AGGRO_TICKS);
            if (ticks <= 0) {
                // Aggro ran out — drop the target and calm down.
                sheep.m_6710_(null);
                sheep.m_21573_().m_26573_();
                return;
            }
            sheep.getPersistentData().m_128405_(TAG_AGGRO_TICKS, ticks - 1);

            // Hard look lock — sheep always faces the target
            sheep.m_21563_().m_24960_(target, 30F, 30F);

            // Repathfind every 8 ticks
            if (sheep.f_19797_ % 8 == 0) {
                sheep.m_21573_().m_5624_(target, 1.35D);
            }

            // The cooldown is set to 20 on a hit and drops by 1 each tick before the check. A
            // target kept in contact is therefore rammed once every 20 goal ticks.
            if (attackCooldown > 0) attackCooldown--;

            // Contact ram check
            double distSq = sheep.m_20280_(target);
            // Either test alone counts as contact; the grown-box overlap also covers larger
            // targets.
            boolean inContact = distSq <= 5.5D
                    || sheep.m_20191_().m_82400_(0.5D).m_82381_(target.m_20191_());

            if (inContact && attackCooldown <= 0) {
                attackCooldown = 20; // cooldown between hits

                target.m_6469_(sheep.m_269291_().m_269333_(sheep), 3.0F);

                Vec3 knockback = target.m_20182_().m_82546_(sheep.m_20182_()).m_82541_();
                // Adds 0.6 along the horizontal direction away from the sheep, plus 0.25 upward,
                // on top of the current velocity.
                target.m_20256_(target.m_20184_()
                        .m_82520_(knockback.f_82479_ * 0.60D, 0.25D, knockback.f_82481_ * 0.60D));
                target.f_19864_ = true;

                sheep.m_9236_().m_5594_(null, sheep.m_20183_(),
                        SoundEvents.f_12341_, SoundSource.NEUTRAL, 1.0F, 0.6F);
                sheep.m_9236_().m_5594_(null, sheep.m_20183_(),
                        SoundEvents.f_12314_, SoundSource.PLAYERS, 0.8F, 1.1F);
            }
        }
    }

    /** Injects the ram goal if the sheep hasn't had it added yet. */
    private static void ensureRamGoal(Sheep sheep) {
        // The flag is checked and set before adding, so repeated calls from spawn and from each
        // hit insert the goal only once per entity.
        if (sheep.getPersistentData().m_128471_(TAG_RAM_GOAL)) return;
        sheep.getPersistentData().m_128379_(TAG_RAM_GOAL, true);
        // Priority 1 puts it ahead of goals added at higher numbers.
        sheep.f_21345_.m_25352_(1, new SheepRamGoal(sheep));
    }
}
