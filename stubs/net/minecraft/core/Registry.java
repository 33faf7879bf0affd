// Stand-in for Minecraft's Registry (the game is not available here): values looked up by id, iterated in registration order.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceLocation m_7981_(T value);

    Optional<T> m_6612_(ResourceLocation id);
}
