// Stand-in for Minecraft's EntityType (the game is not available here): entity constants named by id, each with its factory.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = new EntityType<>("minecraft:falling_block", FallingBlockEntity::new);
    public static final EntityType<IronGolem> f_20460_ = new EntityType<>("minecraft:iron_golem", IronGolem::new);
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("minecraft:lightning_bolt", LightningBolt::new);
    public static final EntityType<Zombie> f_20501_ = new EntityType<>("minecraft:zombie", Zombie::new);
    public static final EntityType<Phantom> f_20509_ = new EntityType<>("minecraft:phantom", Phantom::new);
    public static final EntityType<Silverfish> f_20523_ = new EntityType<>("minecraft:silverfish", Silverfish::new);
    public static final EntityType<Slime> f_20526_ = new EntityType<>("minecraft:slime", Slime::new);
    public static final EntityType<Bee> f_20550_ = new EntityType<>("minecraft:bee", Bee::new);
    public static final EntityType<DragonFireball> f_20561_ = new EntityType<>("minecraft:dragon_fireball", DragonFireball::new);
    public static final EntityType<Endermite> f_20567_ = new EntityType<>("minecraft:endermite", Endermite::new);

    private final String id;
    private final EntityFactory<T> factory;

    public EntityType(String id, EntityFactory<T> factory) {
        this.id = id;
        this.factory = factory;
    }

    // create: a new entity of this type in the level (not added to it)
    public T m_20615_(Level level) {
        // The game gives null when the type's features are disabled in the level; this stub always
        // builds one.
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
