// Stand-in for Minecraft's Items (the game is not available here): the items the mod names, each a distinct object named by registry id.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/**
 * Gives each item id the mod names exactly one shared Item object, which stacks are checked
 * against by identity; unlike the game, none of them is put in a registry.
 */
public class Items {
    // Plain items; air is the item of an empty stack
    public static final Item f_41852_ = new Item("minecraft:air");
    /**
     * The ores and the gold block are plain Items here, while in the game they are BlockItems that
     * place their block.
     */
    public static final Item f_41832_ = new Item("minecraft:gravel");
    public static final Item f_41833_ = new Item("minecraft:gold_ore");
    public static final Item f_41834_ = new Item("minecraft:iron_ore");
    public static final Item f_41835_ = new Item("minecraft:coal_ore");
    public static final Item f_41853_ = new Item("minecraft:lapis_ore");
    public static final Item f_41860_ = new Item("minecraft:gold_block");
    public static final Item f_41977_ = new Item("minecraft:redstone_ore");
    public static final Item f_42010_ = new Item("minecraft:diamond_ore");
    public static final Item f_42107_ = new Item("minecraft:emerald_ore");
    public static final Item f_42154_ = new Item("minecraft:nether_quartz_ore");
    public static final Item f_150965_ = new Item("minecraft:copper_ore");
    public static final Item f_42201_ = new Item("minecraft:packed_ice");
    public static final Item f_151050_ = new Item("minecraft:raw_iron");
    public static final Item f_151051_ = new Item("minecraft:raw_copper");
    public static final Item f_151053_ = new Item("minecraft:raw_gold");
    public static final Item f_42413_ = new Item("minecraft:coal");
    public static final Item f_42415_ = new Item("minecraft:diamond");
    public static final Item f_42416_ = new Item("minecraft:iron_ingot");
    public static final Item f_42417_ = new Item("minecraft:gold_ingot");
    public static final Item f_42451_ = new Item("minecraft:redstone");
    public static final Item f_42534_ = new Item("minecraft:lapis_lazuli");
    public static final Item f_42587_ = new Item("minecraft:gold_nugget");
    public static final Item f_42616_ = new Item("minecraft:emerald");
    public static final Item f_42692_ = new Item("minecraft:quartz");
    public static final Item f_42405_ = new Item("minecraft:wheat");

    // Tools: material, durability from the tier
    public static final Item f_42383_ = new SwordItem("minecraft:iron_sword", Tiers.IRON, Tiers.IRON.uses);
    public static final Item f_42384_ = new ShovelItem("minecraft:iron_shovel", Tiers.IRON, Tiers.IRON.uses);
    public static final Item f_42385_ = new PickaxeItem("minecraft:iron_pickaxe", Tiers.IRON, Tiers.IRON.uses);
    public static final Item f_42386_ = new AxeItem("minecraft:iron_axe", Tiers.IRON, Tiers.IRON.uses);
    public static final Item f_42387_ = new HoeItem("minecraft:iron_hoe", Tiers.IRON, Tiers.IRON.uses);
    public static final Item f_42430_ = new SwordItem("minecraft:golden_sword", Tiers.GOLD, Tiers.GOLD.uses);
    public static final Item f_42431_ = new ShovelItem("minecraft:golden_shovel", Tiers.GOLD, Tiers.GOLD.uses);
    public static final Item f_42432_ = new PickaxeItem("minecraft:golden_pickaxe", Tiers.GOLD, Tiers.GOLD.uses);
    public static final Item f_42433_ = new AxeItem("minecraft:golden_axe", Tiers.GOLD, Tiers.GOLD.uses);
    public static final Item f_42434_ = new HoeItem("minecraft:golden_hoe", Tiers.GOLD, Tiers.GOLD.uses);

    // Armour: material, defense points, durability
    public static final Item f_42468_ = new ArmorItem("minecraft:iron_helmet", ArmorMaterials.IRON, 2, 165);
    public static final Item f_42469_ = new ArmorItem("minecraft:iron_chestplate", ArmorMaterials.IRON, 6, 240);
    public static final Item f_42470_ = new ArmorItem("minecraft:iron_leggings", ArmorMaterials.IRON, 5, 225);
    public static final Item f_42471_ = new ArmorItem("minecraft:iron_boots", ArmorMaterials.IRON, 2, 195);
    public static final Item f_42476_ = new ArmorItem("minecraft:golden_helmet", ArmorMaterials.GOLD, 2, 77);
    public static final Item f_42477_ = new ArmorItem("minecraft:golden_chestplate", ArmorMaterials.GOLD, 5, 112);
    public static final Item f_42478_ = new ArmorItem("minecraft:golden_leggings", ArmorMaterials.GOLD, 3, 105);
    public static final Item f_42479_ = new ArmorItem("minecraft:golden_boots", ArmorMaterials.GOLD, 1, 91);

    // Food: nutrition, saturation modifier
    public static final Item f_42410_ = new Item("minecraft:apple", 0, new FoodProperties(4, 0.3F));
    public static final Item f_42406_ = new Item("minecraft:bread", 0, new FoodProperties(5, 0.6F));
    public static final Item f_42486_ = new Item("minecraft:cooked_porkchop", 0, new FoodProperties(8, 0.8F));
    /**
     * Both golden apples carry only nutrition and saturation here, while in the game eating them
     * also grants effects and they can be eaten at full hunger.
     */
    public static final Item f_42436_ = new Item("minecraft:golden_apple", 0, new FoodProperties(4, 1.2F));
    public static final Item f_42437_ = new Item("minecraft:enchanted_golden_apple", 0, new FoodProperties(4, 1.2F));
    public static final Item f_42530_ = new Item("minecraft:cooked_cod", 0, new FoodProperties(5, 0.6F));
    public static final Item f_42531_ = new Item("minecraft:cooked_salmon", 0, new FoodProperties(6, 0.8F));
    public static final Item f_42572_ = new Item("minecraft:cookie", 0, new FoodProperties(2, 0.1F));
    public static final Item f_42575_ = new Item("minecraft:melon_slice", 0, new FoodProperties(2, 0.3F));
    public static final Item f_42580_ = new Item("minecraft:cooked_beef", 0, new FoodProperties(8, 0.8F));
    public static final Item f_42582_ = new Item("minecraft:cooked_chicken", 0, new FoodProperties(6, 0.6F));
    public static final Item f_42619_ = new Item("minecraft:carrot", 0, new FoodProperties(3, 0.6F));
    public static final Item f_42620_ = new Item("minecraft:potato", 0, new FoodProperties(1, 0.3F));
    public static final Item f_42659_ = new Item("minecraft:cooked_mutton", 0, new FoodProperties(6, 0.8F));
    public static final Item f_42674_ = new Item("minecraft:baked_potato", 0, new FoodProperties(5, 0.6F));
    public static final Item f_42677_ = new Item("minecraft:golden_carrot", 0, new FoodProperties(6, 1.2F));
    public static final Item f_42687_ = new Item("minecraft:pumpkin_pie", 0, new FoodProperties(8, 0.3F));
    public static final Item f_42698_ = new Item("minecraft:cooked_rabbit", 0, new FoodProperties(5, 0.6F));
    public static final Item f_42732_ = new Item("minecraft:beetroot", 0, new FoodProperties(1, 0.6F));

    // Other items
    public static final Item f_42447_ = new BucketItem("minecraft:water_bucket");
    public static final Item f_42455_ = new Item("minecraft:milk_bucket");
    /**
     * Cake is a plain Item here, while in the game it is a BlockItem that places the cake block.
     */
    public static final Item f_42502_ = new Item("minecraft:cake");
    /**
     * The compass, ender eye, filled map, shears, shield and spyglass are plain Items here with no
     * use of their own, while the game gives each its own Item subclass.
     */
    public static final Item f_42522_ = new Item("minecraft:compass");
    public static final Item f_42524_ = new Item("minecraft:clock");
    public static final Item f_42545_ = new Item("minecraft:ender_eye");
    public static final Item f_42573_ = new Item("minecraft:filled_map");
    public static final Item f_42574_ = new Item("minecraft:shears", 238, null);
    public static final Item f_42740_ = new Item("minecraft:shield", 336, null);
    public static final Item f_151059_ = new Item("minecraft:spyglass");
    public static final Item f_42747_ = new Item("minecraft:totem_of_undying");
}
