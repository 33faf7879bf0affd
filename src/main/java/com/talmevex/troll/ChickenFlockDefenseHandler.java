/*
 * On each LivingHurtEvent for a chicken, the handler finds a living attacker from the damage
 * source, gathers other chickens near the victim that pass the same two m_ checks as the victim
 * and whose m_21574_ check accepts that attacker, and has each one launch a ThrownEgg at the
 * attacker. A player attacker also gets one warning through RVNotifier. RVConfig.chickenDefense
 * gates the whole handler.
 */
package com.talmevex.troll;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Adult chickens that see another chicken get hurt throw eggs at the attacker.
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ChickenFlockDefenseHandler {

    private static final double WITNESS_RADIUS = 12.0;
    private static final double MIN_THROW_SPEED = 1.2;

    @SubscribeEvent
    public static void onChickenHurt(LivingHurtEvent event) {
        if (!RVConfig.chickenDefense) return;
        if (!(event.getEntity() instanceof Chicken victim)) return;
        // The cast to ServerLevel further down relies on this check running first.
        if (victim.m_9236_().m_5776_()) return;
        if (victim.m_6162_() || victim.m_28264_()) return;

        // Find the attacker. Bail if we can't identify one.
        LivingEntity attacker = resolveAttacker(event);
        // With no living attacker, no eggs are thrown and no warning is sent. An egg from the
        // flock names its thrower as attacker, so chickens never pelt chickens, or each egg that
        // hits one would set off another round.
        if (attacker == null || attacker instanceof Chicken) return;

        ServerLevel level = (ServerLevel) victim.m_9236_();
        // The search box is built around the victim, not the attacker, so a distant attacker can
        // still be pelted by chickens near the victim.
        AABB searchBox = victim.m_20191_().m_82400_(WITNESS_RADIUS);
        List<Chicken> witnesses = level.m_6443_(Chicken.class, searchBox, c ->
            c != victim
            && !c.m_6162_()
            && !c.m_28264_()
            && c.m_21574_().m_148306_(attacker)
        );

        // With no witnesses, the attacker gets no warning either.
        if (witnesses.isEmpty()) return;

        for (Chicken witness : witnesses) {
            throwEggAt(witness, attacker, level);
        }
        // The warning goes out once per hurt event, however many eggs were thrown.
        if (attacker instanceof ServerPlayer sp) {
            RVNotifier.sendWarning(sp, Component.m_237115_("talmevex.chicken_defense.witness"), true);
        }
    }

    private static void throwEggAt(Chicken thrower, LivingEntity target, ServerLevel level) {
        ThrownEgg egg = new ThrownEgg(level, thrower);
        Vec3 from = thrower.m_146892_();
        // The aim point is raised by half of m_20206_, so eggs are aimed at the middle of the
        // target rather than its feet.
        Vec3 to = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        Vec3 dir = to.m_82546_(from);
        double horizontalDist = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        // Worked example at a horizontal distance of 10: speed is max(1.2, 1.8) = 1.8 and loft is
        // 0.8. At a distance of 5: 0.9 is below the floor, so speed is 1.2 and loft is 0.4.
        // Farther targets therefore get faster, more lofted throws.
        double speed = Math.max(MIN_THROW_SPEED, horizontalDist * 0.18);
        double loft = horizontalDist * 0.08;
        Vec3 velocity = dir.m_82541_().m_82520_(0, loft, 0).m_82541_().m_82490_(speed);

        egg.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
        egg.m_20256_(velocity);
        level.m_7967_(egg);
    }

    private static LivingEntity resolveAttacker(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // When both the m_7639_ and m_7640_ entities are living, m_7639_ wins.
        if (source.m_7639_() instanceof LivingEntity living) return living;
        if (source.m_7640_() instanceof LivingEntity direct) return direct;
        return null;
    }
}
