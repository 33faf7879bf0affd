// Stand-in for Minecraft's Blocks (the game is not available here): block constants named by registry id, with the game's hardness, solidity and properties.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

/**
 * Block constants built once when the class loads, each named by its registry id, with hardness
 * and flags set through Block's chained setters. Blocks without a block entity get a plain Block
 * or a small subclass rather than the game's own block class.
 */
public class Blocks {
    public static final Block f_50016_ = plant("air", 0f).replaceable();
    public static final Block f_49990_ = new LiquidBlock("minecraft:water", Fluids.f_76193_, Fluids.f_76192_);
    public static final Block f_49991_ = new LiquidBlock("minecraft:lava", Fluids.f_76195_, Fluids.f_76194_);
    public static final Block f_50069_ = block("stone", 1.5f);
    public static final Block f_50652_ = block("cobblestone", 2.0f);
    public static final Block f_152550_ = block("deepslate", 3.0f);
    public static final Block f_152551_ = block("cobbled_deepslate", 3.5f);
    public static final Block f_50440_ = block("grass_block", 0.6f);
    public static final Block f_50493_ = block("dirt", 0.5f);
    public static final Block f_50546_ = block("coarse_dirt", 0.5f);
    public static final Block f_152549_ = block("rooted_dirt", 0.5f);
    public static final Block f_50195_ = block("mycelium", 0.6f);
    public static final Block f_220864_ = block("mud", 0.5f);
    /**
     * Sand, red sand and gravel are plain blocks here, while in the game they fall when nothing
     * holds them up.
     */
    public static final Block f_49992_ = block("sand", 0.5f);
    public static final Block f_49993_ = block("red_sand", 0.5f);
    public static final Block f_49994_ = block("gravel", 0.6f);
    /**
     * Suspicious sand and gravel get a plain BlockEntity here, where the game gives them a
     * brushable block entity.
     */
    public static final Block f_271439_ = block("suspicious_sand", 0.25f).blockEntity(BlockEntity::new);
    public static final Block f_276445_ = block("suspicious_gravel", 0.25f).blockEntity(BlockEntity::new);
    public static final Block f_49995_ = block("gold_ore", 3.0f);
    public static final Block f_152467_ = block("deepslate_gold_ore", 4.5f);
    public static final Block f_49996_ = block("iron_ore", 3.0f);
    public static final Block f_152468_ = block("deepslate_iron_ore", 4.5f);
    public static final Block f_50089_ = block("diamond_ore", 3.0f);
    public static final Block f_152474_ = block("deepslate_diamond_ore", 4.5f);
    public static final Block f_50075_ = block("iron_block", 5.0f);
    public static final Block f_152504_ = block("copper_block", 3.0f);
    public static final Block f_50080_ = block("obsidian", 50.0f);
    public static final Block f_50723_ = block("crying_obsidian", 50.0f);
    public static final Block f_50752_ = block("bedrock", -1f);
    public static final Block f_50375_ = block("barrier", -1f);
    public static final Block f_50056_ = block("sponge", 0.6f);
    public static final Block f_50057_ = block("wet_sponge", 0.6f);
    public static final Block f_50126_ = block("ice", 0.5f);
    public static final Block f_50354_ = block("packed_ice", 0.5f);
    public static final Block f_50568_ = block("blue_ice", 2.8f);
    public static final Block f_50449_ = block("frosted_ice", 0.5f);
    public static final Block f_152499_ = plant("powder_snow", 0.25f);
    public static final Block f_50134_ = block("netherrack", 0.4f);
    public static final Block f_50135_ = block("soul_sand", 0.5f);
    public static final Block f_50136_ = block("soul_soil", 0.5f);
    public static final Block f_50450_ = block("magma_block", 0.5f);
    public static final Block f_50259_ = block("end_stone", 3.0f);
    public static final Block f_50335_ = block("hay_block", 0.5f);
    public static final Block f_50128_ = block("cactus", 0.4f).notConductor();
    public static final Block f_50322_ = block("anvil", 5.0f).notConductor();
    public static final Block f_50184_ = block("chain", 5.0f).notConductor();
    public static final Block f_152587_ = block("lightning_rod", 0.3f).notConductor();
    public static final Block f_50256_ = block("cauldron", 2.0f).notConductor();
    public static final Block f_152476_ = block("water_cauldron", 2.0f).notConductor();
    public static final Block f_152477_ = block("lava_cauldron", 2.0f).notConductor();
    public static final Block f_152478_ = block("powder_snow_cauldron", 2.0f).notConductor();
    public static final Block f_50715_ = new ComposterBlock("minecraft:composter");
    public static final Block f_50166_ = new DoorBlock("minecraft:iron_door", 5.0f).notConductor();

    // Plants, fire and torches: no collision
    public static final Block f_50035_ = plant("fern", 0f).replaceable();
    public static final Block f_50191_ = plant("vine", 0.2f).replaceable();
    public static final Block f_50083_ = plant("fire", 0f).replaceable();
    public static final Block f_50081_ = plant("torch", 0f);
    public static final Block f_50082_ = plant("wall_torch", 0f);
    public static final Block f_152538_ = plant("cave_vines", 0f);
    public static final Block f_152539_ = plant("cave_vines_plant", 0f);
    public static final Block f_50702_ = plant("weeping_vines", 0f);
    public static final Block f_50703_ = plant("weeping_vines_plant", 0f);
    public static final Block f_50704_ = plant("twisting_vines", 0f);
    public static final Block f_50653_ = plant("twisting_vines_plant", 0f);
    public static final Block f_50088_ = new RedStoneWireBlock("minecraft:redstone_wire");
    public static final Block f_50628_ = new BubbleColumnBlock("minecraft:bubble_column");
    public static final Block f_50257_ = plant("end_portal", -1f).blockEntity(BlockEntity::new);

    // Blocks with a block entity
    public static final Block f_50087_ = block("chest", 2.5f).notConductor().blockEntity(ChestBlockEntity::new);
    public static final Block f_50325_ = block("trapped_chest", 2.5f).notConductor().blockEntity(ChestBlockEntity::new);
    public static final Block f_50094_ = block("furnace", 3.5f).with(BlockStateProperties.f_61443_, false)
            .blockEntity(FurnaceBlockEntity::new);
    public static final Block f_50620_ = block("blast_furnace", 3.5f).with(BlockStateProperties.f_61443_, false)
            .blockEntity(FurnaceBlockEntity::new);
    /**
     * Dispensers through beehives get a plain BlockEntity rather than the game's own type for
     * each, and hold none of the state properties the game gives some of them.
     */
    public static final Block f_50061_ = block("dispenser", 3.5f).blockEntity(BlockEntity::new);
    public static final Block f_50286_ = block("dropper", 3.5f).blockEntity(BlockEntity::new);
    public static final Block f_50085_ = block("spawner", 5.0f).blockEntity(BlockEntity::new);
    public static final Block f_50255_ = block("brewing_stand", 0.5f).notConductor().blockEntity(BlockEntity::new);
    public static final Block f_50680_ = block("bell", 5.0f).notConductor().blockEntity(BlockEntity::new);
    public static final Block f_50717_ = block("bee_nest", 0.3f).blockEntity(BlockEntity::new);
    public static final Block f_50718_ = block("beehive", 0.6f).blockEntity(BlockEntity::new);

    // Glass and stained glass (see-through: not redstone conductors), then the panes
    public static final Block f_50058_ = glass("glass");
    public static final Block f_50147_ = glass("white_stained_glass");
    public static final Block f_50148_ = glass("orange_stained_glass");
    public static final Block f_50202_ = glass("magenta_stained_glass");
    public static final Block f_50203_ = glass("light_blue_stained_glass");
    public static final Block f_50204_ = glass("yellow_stained_glass");
    public static final Block f_50205_ = glass("lime_stained_glass");
    public static final Block f_50206_ = glass("pink_stained_glass");
    public static final Block f_50207_ = glass("gray_stained_glass");
    public static final Block f_50208_ = glass("light_gray_stained_glass");
    public static final Block f_50209_ = glass("cyan_stained_glass");
    public static final Block f_50210_ = glass("purple_stained_glass");
    public static final Block f_50211_ = glass("blue_stained_glass");
    public static final Block f_50212_ = glass("brown_stained_glass");
    public static final Block f_50213_ = glass("green_stained_glass");
    public static final Block f_50214_ = glass("red_stained_glass");
    public static final Block f_50215_ = glass("black_stained_glass");
    /**
     * Panes are built exactly like the glass blocks above, without the side connection properties
     * the game's panes carry.
     */
    public static final Block f_50185_ = glass("glass_pane");
    public static final Block f_50303_ = glass("white_stained_glass_pane");
    public static final Block f_50304_ = glass("orange_stained_glass_pane");
    public static final Block f_50305_ = glass("magenta_stained_glass_pane");
    public static final Block f_50306_ = glass("light_blue_stained_glass_pane");
    public static final Block f_50307_ = glass("yellow_stained_glass_pane");
    public static final Block f_50361_ = glass("lime_stained_glass_pane");
    public static final Block f_50362_ = glass("pink_stained_glass_pane");
    public static final Block f_50363_ = glass("gray_stained_glass_pane");
    public static final Block f_50364_ = glass("light_gray_stained_glass_pane");
    public static final Block f_50365_ = glass("cyan_stained_glass_pane");
    public static final Block f_50366_ = glass("purple_stained_glass_pane");
    public static final Block f_50367_ = glass("blue_stained_glass_pane");
    public static final Block f_50368_ = glass("brown_stained_glass_pane");
    public static final Block f_50369_ = glass("green_stained_glass_pane");
    public static final Block f_50370_ = glass("red_stained_glass_pane");
    public static final Block f_50371_ = glass("black_stained_glass_pane");

    /**
     * Only hardness is kept, while the game also gives each block a blast resistance, which this
     * stub has no field for.
     */
    private static Block block(String name, float destroySpeed) {
        return new Block("minecraft:" + name, destroySpeed);
    }

    private static Block plant(String name, float destroySpeed) {
        return block(name, destroySpeed).notSolid();
    }

    private static Block glass(String name) {
        return block(name, 0.3f).notConductor();
    }
}
