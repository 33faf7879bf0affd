// Stand-in for Forge's ExplosionEvent (the game is not available here): Start before an explosion (cancelable), Detonate once its blocks are known.
package net.minecraftforge.event.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    private final Level level;
    private final Explosion explosion;

    public ExplosionEvent(Level level, Explosion explosion) {
        this.level = level;
        this.explosion = explosion;
    }

    public Level getLevel() {
        return level;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    public static class Start extends ExplosionEvent {
        public Start(Level level, Explosion explosion) {
            super(level, explosion);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    public static class Detonate extends ExplosionEvent {
        // In the game this is the explosion's own to-blow list; the stand-in Explosion has none, so the
        // event holds it: the poster fills it, and what is left after the handlers is what gets destroyed
        private final List<BlockPos> affectedBlocks = new ArrayList<>();

        public Detonate(Level level, Explosion explosion, List<Entity> entityList) {
            super(level, explosion);
        }

        public List<BlockPos> getAffectedBlocks() {
            return affectedBlocks;
        }
    }
}
