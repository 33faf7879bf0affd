// Stand-in for Minecraft's Saddleable (the game is not available here): an entity that can wear a saddle.
package net.minecraft.world.entity;

public interface Saddleable {
    boolean m_6254_();
}
