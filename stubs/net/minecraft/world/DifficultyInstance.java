// Stand-in for Minecraft's DifficultyInstance (the game is not available here): the local difficulty handed on to finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
    // getSpecialMultiplier: 0, as where a new world's local difficulty is low
    public float m_19057_() {
        return 0.0F;
    }
}
