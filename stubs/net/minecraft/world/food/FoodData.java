// Stand-in for Minecraft's FoodData (the game is not available here): a player's hunger bar as plain numbers.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float exhaustion;

    public int m_38702_() {
        return foodLevel;
    }

    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    // Exhaustion only adds up here: nothing turns it into lost food
    public void addExhaustion(float amount) {
        exhaustion = Math.min(exhaustion + amount, 40.0F);
    }

    public float getExhaustion() {
        return exhaustion;
    }
}
