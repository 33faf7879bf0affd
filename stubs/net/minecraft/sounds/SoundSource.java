// Stand-in for Minecraft's SoundSource (the game is not available here): the sound categories the mod plays in.
package net.minecraft.sounds;

public enum SoundSource {
    RECORDS,
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
