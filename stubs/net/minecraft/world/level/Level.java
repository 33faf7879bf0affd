// Stand-in for Minecraft's Level (the game is not available here): what this mod calls, as plain state.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor, SignalGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.create(new ResourceLocation("minecraft", "the_end"));
    private static final int MIN_BUILD_HEIGHT = -64;

    // Not final here, so a test can hand in chosen draws
    public RandomSource f_46441_ = RandomSource.create(0L);
    // What the stand-in records instead of doing: blasts, sounds and entity events sent to clients
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<BroadcastEvent> entityEvents = new ArrayList<>();

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private DamageSources damageSources;
    private Biome biome;
    protected long gameTime;
    protected long dayTime;
    private boolean raining;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        // Plains in the overworld, nether wastes, the end
        this.biome = dimension.equals(f_46429_) ? new Biome(2.0F, false)
                : dimension.equals(f_46430_) ? new Biome(0.5F, false) : new Biome(0.8F, true);
    }

    public record PlayedSound(Player player, SoundEvent sound, SoundSource source, double x, double y, double z,
                              float volume, float pitch) {
        public BlockPos blockPos() {
            return BlockPos.containing(x, y, z);
        }
    }

    public record BroadcastEvent(Entity entity, byte id) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    @Override
    public boolean m_5776_() {
        return clientSide;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public DimensionType m_6042_() {
        String effects = dimension.equals(f_46429_) ? "the_nether" : dimension.equals(f_46430_) ? "the_end" : "overworld";
        return new DimensionType(new ResourceLocation("minecraft", effects));
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    // ---- time and weather

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void advanceTime() {
        gameTime++;
        dayTime++;
    }

    // The nether and the end have a fixed time and no sky light
    private boolean hasSky() {
        return !dimension.equals(f_46429_) && !dimension.equals(f_46430_);
    }

    // The game's sky darkness, 0 (noon) to 11 (midnight), lowered further by rain
    private int skyDarken() {
        double d = dayTime / 24000.0 - 0.25;
        d -= Math.floor(d);
        double timeOfDay = (d * 2.0 + (0.5 - Math.cos(d * Math.PI) / 2.0)) / 3.0;
        double rain = raining ? 1.0 : 0.0;
        double sun = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(timeOfDay * Math.PI * 2.0)));
        return (int) ((1.0 - sun * (1.0 - rain * 5.0 / 16.0)) * 11.0);
    }

    public boolean m_46461_() {
        return hasSky() && skyDarken() < 4;
    }

    // Raining here: rain in the level, open sky above and a biome where it rains (not snows)
    public boolean m_46758_(BlockPos pos) {
        if (!raining || !m_45527_(pos)) return false;
        Biome b = m_204166_(pos).m_203334_();
        return b.m_264473_() && b.m_47554_() >= 0.15F;
    }

    // ---- biome, sky, light, height

    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return Holder.direct(biome);
    }

    // Open sky: the level has a sky and no block stands anywhere above the position
    @Override
    public boolean m_45527_(BlockPos pos) {
        if (!hasSky()) return false;
        for (BlockPos p : blocks.keySet()) {
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()) return false;
        }
        return true;
    }

    // Sky light only (no block light is kept): 15 minus the sky darkness under open sky, else 0
    @Override
    public int m_46803_(BlockPos pos) {
        return m_45527_(pos) ? 15 - skyDarken() : 0;
    }

    // One above the highest block in the column, or the bottom of the world in an empty column
    @Override
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int top = MIN_BUILD_HEIGHT;
        for (BlockPos p : blocks.keySet()) {
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_()) top = Math.max(top, p.m_123342_() + 1);
        }
        return new BlockPos(pos.m_123341_(), top, pos.m_123343_());
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    // ---- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    // A different block at the position drops the block entity that was there
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        if (m_8055_(pos).m_60734_() != state.m_60734_()) blockEntities.remove(pos);
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return m_46953_(pos, dropBlock, null);
    }

    // Breaks the block; with drops, one ItemEntity of the block's item at the block's centre
    @Override
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && !clientSide) {
            ItemStack drop = new ItemStack(state.m_60734_().asItem());
            if (!drop.m_41619_()) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
            }
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // Powered: a neighbour gives a signal towards this position
    @Override
    public boolean m_276867_(BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos next = pos.m_121945_(dir);
            if (m_8055_(next).m_60746_(this, next, dir) > 0) return true;
        }
        return false;
    }

    // ---- block entities and chunks

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    // Places a block entity (the game makes one when its block is set); set the block first
    public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) {
        if (blockEntity == null) blockEntities.remove(pos);
        else blockEntities.put(pos.m_7949_(), blockEntity);
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }

    // Every chunk counts as loaded: absent blocks are air
    @Override
    public boolean m_7232_(int chunkX, int chunkZ) {
        return true;
    }

    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return new LevelChunk(this, chunkX, chunkZ);
    }

    // ---- entities

    // addFreshEntity: posts EntityJoinLevelEvent, added unless cancelled
    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && box.m_82381_(e.m_20191_()) && filter.test(e)) out.add(e);
        }
        return out;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && box.m_82381_(e.m_20191_()) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    // ---- recorded effects

    // The blast is recorded, nothing is broken or hurt
    public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, power, interaction);
        explosions.add(explosion);
        return explosion;
    }

    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, sound, source, x, y, z, volume, pitch));
    }

    public void m_7605_(Entity entity, byte id) {
        entityEvents.add(new BroadcastEvent(entity, id));
    }
}
