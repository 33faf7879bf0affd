// Stand-in for Minecraft's DamageTypeTags (the game is not available here): damage type tags named by id, with their members as in the game's data.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268524_ = new TagKey<>("minecraft:is_projectile", List.of("minecraft:arrow",
            "minecraft:trident", "minecraft:mob_projectile", "minecraft:unattributed_fireball", "minecraft:fireball",
            "minecraft:wither_skull", "minecraft:thrown"));
    public static final TagKey<DamageType> f_268415_ = new TagKey<>("minecraft:is_explosion", List.of("minecraft:fireworks",
            "minecraft:explosion", "minecraft:player_explosion", "minecraft:bad_respawn_point"));
    public static final TagKey<DamageType> f_268738_ = new TagKey<>("minecraft:bypasses_invulnerability",
            List.of("minecraft:out_of_world", "minecraft:generic_kill"));
}
