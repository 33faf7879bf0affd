// Stand-in for Minecraft's Fluid (the game is not available here): a fluid constant named by its id, source or flowing.
package net.minecraft.world.level.material;

public class Fluid {
    private final String id;
    private final boolean source;
    private final FluidState defaultState;

    public Fluid(String id, boolean source) {
        this.id = id;
        this.source = source;
        this.defaultState = new FluidState(this);
    }

    // defaultFluidState: what a block of this fluid (or of none, for EMPTY) reports
    public FluidState m_76145_() {
        return defaultState;
    }

    public boolean isSource() {
        return source;
    }

    @Override
    public String toString() {
        return id;
    }
}
