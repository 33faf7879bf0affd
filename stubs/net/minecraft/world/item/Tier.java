// Stand-in for Minecraft's Tier (the game is not available here): a tool material's mining speed.
package net.minecraft.world.item;

public interface Tier {
    // getSpeed
    float m_6624_();
}
