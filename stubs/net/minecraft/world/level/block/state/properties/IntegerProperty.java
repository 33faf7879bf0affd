// Stand-in for Minecraft's IntegerProperty (the game is not available here): an int state property from min to max.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    private final int min;
    private final int max;

    public IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean isAllowed(Object value) {
        return value instanceof Integer i && i >= min && i <= max;
    }
}
