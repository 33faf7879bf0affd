// Stand-in for Minecraft's DamageSource (the game is not available here): a damage type key with its direct and causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null, null);
    }

    // is(tag): the tag lists its members' ids
    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(type.m_135782_().toString());
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    // getEntity: the entity responsible (the shooter for a projectile)
    public Entity m_7639_() {
        return causingEntity;
    }

    // getDirectEntity: the entity that hit (the projectile itself)
    public Entity m_7640_() {
        return directEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.m_135782_() + ")";
    }
}
