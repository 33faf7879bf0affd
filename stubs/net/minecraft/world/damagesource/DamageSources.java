// Stand-in for Minecraft's DamageSources (the game is not available here): hands out damage sources by type, one instance per level.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSources() {
    }

    private static DamageSource source(ResourceKey<DamageType> type) {
        return new DamageSource(type);
    }

    // hotFloor
    public DamageSource m_269047_() {
        return source(DamageTypes.HOT_FLOOR);
    }

    // generic
    public DamageSource m_269264_() {
        return source(DamageTypes.GENERIC);
    }

    // cactus
    public DamageSource m_269325_() {
        return source(DamageTypes.CACTUS);
    }

    // mobAttack
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob);
    }

    // noAggroMobAttack
    public DamageSource m_269374_(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK_NO_AGGRO, mob);
    }

    // thrown(projectile, thrower)
    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return new DamageSource(DamageTypes.THROWN, projectile, thrower);
    }

    // magic
    public DamageSource m_269425_() {
        return source(DamageTypes.MAGIC);
    }

    // flyIntoWall
    public DamageSource m_269515_() {
        return source(DamageTypes.FLY_INTO_WALL);
    }

    // lightningBolt
    public DamageSource m_269548_() {
        return source(DamageTypes.LIGHTNING_BOLT);
    }

    // sweetBerryBush
    public DamageSource m_269555_() {
        return source(DamageTypes.f_268469_);
    }

    // fallingBlock(entity); the entity may be null
    public DamageSource m_269564_(Entity entity) {
        return new DamageSource(DamageTypes.FALLING_BLOCK, entity);
    }
}
