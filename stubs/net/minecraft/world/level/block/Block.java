// Stand-in for Minecraft's Block (the game is not available here): a registry constant named by its id, with the plain facts callers read.
package net.minecraft.world.level.block;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Block extends BlockBehaviour implements ItemLike {
    private final String id;
    // Hardness; -1 is unbreakable
    public float destroySpeed;
    // isSolid / blocksMotion
    public boolean solid = true;
    public boolean sturdy = true;
    public boolean conductor = true;
    public boolean replaceable;
    private BiFunction<BlockPos, BlockState, BlockEntity> blockEntity;
    // One state object per set of values, as in the game
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState;
    private Item item;

    public Block(String id) {
        this(id, 1.5f);
    }

    public Block(String id, float destroySpeed) {
        this.id = id;
        this.destroySpeed = destroySpeed;
        this.defaultState = stateOf(Map.of());
    }

    // Not solid: no collision (air, plants, torches, liquids)
    public Block notSolid() {
        solid = false;
        sturdy = false;
        conductor = false;
        return this;
    }

    // Full but see-through (glass): not a redstone conductor
    public Block notConductor() {
        conductor = false;
        return this;
    }

    public Block replaceable() {
        replaceable = true;
        return this;
    }

    public Block blockEntity(BiFunction<BlockPos, BlockState, BlockEntity> factory) {
        blockEntity = factory;
        return this;
    }

    // Adds a property with its default value
    public <T extends Comparable<T>> Block with(Property<T> property, T defaultValue) {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(defaultState.getValues());
        values.put(property, defaultValue);
        defaultState = stateOf(values);
        return this;
    }

    public BlockState stateOf(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, values));
    }

    // defaultBlockState
    public BlockState m_49966_() {
        return defaultState;
    }

    public boolean hasBlockEntity() {
        return blockEntity != null;
    }

    // The block entity the game would make when this block is placed (null when it has none)
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntity == null ? null : blockEntity.apply(pos, state);
    }

    // The block's item (what destroyBlock drops): the Items constant of the same id if there is one, else one
    // made for this block; air gives the air item, an empty stack
    public Item asItem() {
        if (item == null) {
            for (Field f : Items.class.getFields()) {
                try {
                    if (f.get(null) instanceof Item i && i.toString().equals(id)) item = i;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (item == null) item = new Item(id);
        }
        return item;
    }

    // The fluid a state of this block holds (none, unless a liquid or bubble column)
    public FluidState fluidState(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    @Override
    public String toString() {
        return id;
    }
}
