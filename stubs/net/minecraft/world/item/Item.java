// Stand-in for Minecraft's Item (the game is not available here): an item kind named by its registry id, with its durability and food value.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final String id;
    final int maxDamage;
    private final FoodProperties food;

    public Item(String id) {
        this(id, 0, null);
    }

    // maxDamage 0: the item takes no damage; food null: not edible
    public Item(String id, int maxDamage, FoodProperties food) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.food = food;
    }

    // isEdible
    public boolean m_41472_() {
        return food != null;
    }

    // getFoodProperties
    public FoodProperties m_41473_() {
        return food;
    }

    // Forge's stack-aware getFoodProperties
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) {
        return food;
    }

    // The translation key the game names the item by, e.g. item.minecraft.iron_ingot
    String descriptionId() {
        return "item." + id.replace(':', '.');
    }

    @Override
    public String toString() {
        return id;
    }
}
