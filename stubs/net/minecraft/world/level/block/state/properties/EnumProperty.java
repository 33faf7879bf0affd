// Stand-in for Minecraft's EnumProperty (the game is not available here): a state property holding an enum constant.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    public EnumProperty(String name, Class<T> type) {
        super(name, type);
    }
}
