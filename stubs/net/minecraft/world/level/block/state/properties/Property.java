// Stand-in for Minecraft's Property (the game is not available here): a named state property and its allowed values.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected Property(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    // Whether the value may be held by a state (the game rejects values outside the property's set)
    public boolean isAllowed(Object value) {
        return type.isInstance(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
