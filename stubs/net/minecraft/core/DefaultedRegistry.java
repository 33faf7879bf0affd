// Stand-in for Minecraft's DefaultedRegistry (the game is not available here): a registry whose unknown values map to a default id.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
