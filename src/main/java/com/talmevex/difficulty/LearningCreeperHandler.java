package com.talmevex.difficulty;

import com.talmevex.config.RVConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Learning Creepers: a creeper that survives a projectile hit is "scarred" — its vanilla
 * priority-3 avoid goals are replaced with long-range, faster ones that flee ocelots, cats and
 * players.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LearningCreeperHandler {

    /**
     * This flag is saved in persistent data, so the scar outlives the goals, and the join handler
     * rebuilds the goals from it.
     */
    private static final String TAG_SCARRED = "rv_scarred";

    /** Vanilla creeper avoid range; scarred creepers use the longer range. */
    private static final float VANILLA_AVOID_RANGE = 6.0f;
    private static final float SCARRED_AVOID_RANGE = 14.0f;

    /** Vanilla avoid goal move speeds (walk and sprint). */
    private static final double VANILLA_WALK_SPEED = 1.0;
    private static final double VANILLA_SPRINT_SPEED = 1.2;

    /** Scarred creepers flee faster, sprint boost included. */
    private static final double SCARRED_WALK_SPEED = 1.1;
    private static final double SCARRED_SPRINT_SPEED = 1.35;

    /**
     * LOW priority runs after normal-priority handlers, so the amount here reflects their changes.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onCreeperHurt(LivingHurtEvent event) {
        if (!RVConfig.learningCreepers) return;
        if (!(event.getEntity() instanceof Creeper creeper)) return;
        if (creeper.m_9236_().m_5776_()) return;

        DamageSource source = event.getSource();

        // Damage carrying either tag counts as a projectile hit.
        boolean isProjectile = source.m_269533_(DamageTypeTags.f_268524_)
                || source.m_269533_(DamageTypeTags.f_268415_);
        if (!isProjectile) return;

        // Only a creeper that survives the hit can learn from it.
        float resultingHealth = creeper.m_21223_() - event.getAmount();
        // A hit that leaves exactly 0 health counts as lethal. The estimate is only current health
        // minus the event amount.
        if (resultingHealth <= 0) return;

        CompoundTag tag = creeper.getPersistentData();
        // Only the first surviving hit applies goals here; later hits leave them as they are.
        if (!tag.m_128471_(TAG_SCARRED)) {
            tag.m_128379_(TAG_SCARRED, true);
            applyScarredBehavior(creeper);
        }
    }

    // Goals are not saved with the entity, so a scarred creeper gets them again whenever it
    // joins a level.
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.learningCreepers) return;
        if (event.getLevel().m_5776_()) return;

        if (!(event.getEntity() instanceof Creeper creeper)) return;

        if (creeper.getPersistentData().m_128471_(TAG_SCARRED)) {
            applyScarredBehavior(creeper);
        }
    }

    /**
     * removeIf clears every AvoidEntityGoal at priority 3, including ones this method added
     * earlier. Repeated calls therefore replace the goals rather than stacking them.
     */
    private static void applyScarredBehavior(Creeper creeper) {

        // Replace vanilla's AvoidEntityGoal(Ocelot/Cat, 6 blocks) entries (priority 3) with long-range
        // avoid goals at the same priority, and add players to the list of things to flee.
        creeper.f_21345_.m_148105_().removeIf(g ->
                g.m_26015_() instanceof AvoidEntityGoal<?> && g.m_26012_() == 3);

        // All three goals use 14 blocks against vanilla's 6, with walk speed 1.1 and sprint speed
        // 1.35.
        creeper.f_21345_.m_25352_(3, new AvoidEntityGoal<>(creeper,
                Ocelot.class,
                SCARRED_AVOID_RANGE, SCARRED_WALK_SPEED, SCARRED_SPRINT_SPEED));

        creeper.f_21345_.m_25352_(3, new AvoidEntityGoal<>(creeper,
                Cat.class,
                SCARRED_AVOID_RANGE, SCARRED_WALK_SPEED, SCARRED_SPRINT_SPEED));

        creeper.f_21345_.m_25352_(3, new AvoidEntityGoal<>(creeper,
                Player.class,
                SCARRED_AVOID_RANGE, SCARRED_WALK_SPEED, SCARRED_SPRINT_SPEED));
    }
}
