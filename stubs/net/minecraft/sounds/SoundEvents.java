// Stand-in for Minecraft's SoundEvents (the game is not available here): the sounds the mod plays, named by registry id.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11668_ = new SoundEvent("minecraft:block.stone_pressure_plate.click_on"); // plate jam click (name a guess)
    public static final SoundEvent f_11685_ = new SoundEvent("minecraft:enchant.thorns.hit"); // cactus needle burst (name a guess)
    public static final SoundEvent f_11708_ = new SoundEvent("minecraft:ambient.cave"); // eerie ghost-block sound (name a guess)
    public static final SoundEvent f_11772_ = new SoundEvent("minecraft:block.brewing_stand.brew"); // brewing fumes (name a guess)
    public static final SoundEvent f_11794_ = new SoundEvent("minecraft:block.hanging_sign.break"); // hanging sign falls (name a guess)
    public static final SoundEvent f_11797_ = new SoundEvent("minecraft:block.dispenser.fail");
    public static final SoundEvent f_11853_ = new SoundEvent("minecraft:entity.endermite.ambient");
    public static final SoundEvent f_11873_ = new SoundEvent("minecraft:block.fence_gate.open");
    public static final SoundEvent f_11912_ = new SoundEvent("minecraft:entity.generic.eat");
    public static final SoundEvent f_11914_ = new SoundEvent("minecraft:entity.generic.extinguish_fire"); // campfire smoke (name a guess)
    public static final SoundEvent f_11937_ = new SoundEvent("minecraft:block.fire.extinguish");
    public static final SoundEvent f_11983_ = new SoundEvent("minecraft:block.glass.break");
    public static final SoundEvent f_11988_ = new SoundEvent("minecraft:block.vine.break"); // vine snap (name a guess)
    public static final SoundEvent f_11993_ = new SoundEvent("minecraft:block.gravel.break");
    public static final SoundEvent f_12018_ = new SoundEvent("minecraft:entity.item.break");
    public static final SoundEvent f_12090_ = new SoundEvent("minecraft:entity.lightning_bolt.thunder");
    public static final SoundEvent f_12107_ = new SoundEvent("minecraft:ui.cartography_table.take_result"); // map disorientation (name a guess)
    public static final SoundEvent f_12145_ = new SoundEvent("minecraft:music_disc.cat"); // the polka record (name a guess)
    public static final SoundEvent f_12178_ = new SoundEvent("minecraft:entity.panda.sneeze");
    public static final SoundEvent f_12233_ = new SoundEvent("minecraft:entity.pig.ambient");
    public static final SoundEvent f_12314_ = new SoundEvent("minecraft:entity.player.attack.knockback"); // ram impact (name a guess)
    public static final SoundEvent f_12341_ = new SoundEvent("minecraft:entity.sheep.ambient"); // sheep swarm (name a guess)
    public static final SoundEvent f_12346_ = new SoundEvent("minecraft:entity.shulker_bullet.hit"); // ricochet (name a guess)
    public static final SoundEvent f_12619_ = new SoundEvent("minecraft:entity.wolf.growl");
    public static final SoundEvent f_12628_ = new SoundEvent("minecraft:block.wooden_trapdoor.close");
    public static final SoundEvent f_12630_ = new SoundEvent("minecraft:block.wood.break");
    public static final SoundEvent f_144073_ = new SoundEvent("minecraft:block.azalea_leaves.fall"); // leaf avalanche (name a guess)
}
