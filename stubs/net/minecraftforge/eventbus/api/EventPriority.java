// Stand-in for Forge's EventPriority (the game is not available here): handler order on a bus.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
