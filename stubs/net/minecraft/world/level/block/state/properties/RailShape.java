// Stand-in for Minecraft's RailShape (the game is not available here): the ten rail shapes.
package net.minecraft.world.level.block.state.properties;

public enum RailShape {
    NORTH_SOUTH, EAST_WEST, ASCENDING_EAST, ASCENDING_WEST, ASCENDING_NORTH, ASCENDING_SOUTH,
    SOUTH_EAST, SOUTH_WEST, NORTH_WEST, NORTH_EAST;

    // isAscending
    public boolean m_61745_() {
        return name().startsWith("ASCENDING");
    }
}
