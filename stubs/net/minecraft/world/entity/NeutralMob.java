// Stand-in for Minecraft's NeutralMob (the game is not available here): a mob that can be angered for a time.
package net.minecraft.world.entity;

public interface NeutralMob {
    void m_7870_(int ticks);
}
