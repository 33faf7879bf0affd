// Stand-in for Minecraft's Attributes (the game is not available here): the attribute constants, with the game's defaults.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("minecraft:generic.max_health", 20.0);
    public static final Attribute f_22279_ = new Attribute("minecraft:generic.movement_speed", 0.7);
    public static final Attribute f_22281_ = new Attribute("minecraft:generic.attack_damage", 2.0);
    // ARMOR: getArmorValue reads it
    public static final Attribute f_22284_ = new Attribute("minecraft:generic.armor", 0.0);
}
