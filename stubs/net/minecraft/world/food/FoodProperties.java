// Stand-in for Minecraft's FoodProperties (the game is not available here): what a food item restores.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;

    public FoodProperties(int nutrition, float saturationModifier) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
    }

    public int m_38744_() {
        return nutrition;
    }

    public float getSaturationModifier() {
        return saturationModifier;
    }
}
