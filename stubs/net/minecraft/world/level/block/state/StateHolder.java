// Stand-in for Minecraft's StateHolder (the game is not available here): the owner of a state.
package net.minecraft.world.level.block.state;

public abstract class StateHolder<O, S> {
    protected final O owner;

    protected StateHolder(O owner) {
        this.owner = owner;
    }
}
