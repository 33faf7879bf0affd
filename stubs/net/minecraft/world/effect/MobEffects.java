// Stand-in for Minecraft's MobEffects (the game is not available here): the effects the mod applies, named by registry id.
package net.minecraft.world.effect;

/**
 * Unlike the game's registered effects, these carry only an id, with no category, colour or
 * attribute modifiers.
 */
public class MobEffects {
    public static final MobEffect f_19593_ = new MobEffect("minecraft:dolphins_grace");
    public static final MobEffect f_19596_ = new MobEffect("minecraft:speed");
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
    public static final MobEffect f_19599_ = new MobEffect("minecraft:mining_fatigue");
    public static final MobEffect f_19600_ = new MobEffect("minecraft:strength");
    public static final MobEffect f_19604_ = new MobEffect("minecraft:nausea");
    public static final MobEffect f_19605_ = new MobEffect("minecraft:regeneration");
    public static final MobEffect f_19607_ = new MobEffect("minecraft:fire_resistance");
    public static final MobEffect f_19609_ = new MobEffect("minecraft:invisibility");
    public static final MobEffect f_19610_ = new MobEffect("minecraft:blindness");
    public static final MobEffect f_19612_ = new MobEffect("minecraft:hunger");
    public static final MobEffect f_19613_ = new MobEffect("minecraft:weakness");
    public static final MobEffect f_19614_ = new MobEffect("minecraft:poison");
    public static final MobEffect f_19615_ = new MobEffect("minecraft:wither");
    public static final MobEffect f_19619_ = new MobEffect("minecraft:glowing");
    public static final MobEffect f_19620_ = new MobEffect("minecraft:levitation");
    public static final MobEffect f_216964_ = new MobEffect("minecraft:darkness");
}
