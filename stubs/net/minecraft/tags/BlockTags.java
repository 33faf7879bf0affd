// Stand-in for Minecraft's BlockTags (the game is not available here): block tags with their vanilla members by id.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"};
    private static final String[] ALL_WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove",
            "cherry", "bamboo", "crimson", "warped"};
    private static final String[] CORALS = {"tube", "brain", "bubble", "fire", "horn"};
    private static final String[] SMALL = {"dandelion", "poppy", "blue_orchid", "allium", "azure_bluet", "red_tulip",
            "orange_tulip", "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower", "lily_of_the_valley",
            "wither_rose", "torchflower"};

    // RAILS
    public static final TagKey<Block> f_13034_ = tag("rails", "rail", "powered_rail", "detector_rail", "activator_rail");
    // LEAVES
    public static final TagKey<Block> f_13035_ = tag("leaves", each(new String[] {"oak", "spruce", "birch", "jungle", "acacia",
            "dark_oak", "mangrove", "cherry", "azalea", "flowering_azalea"}, "", "_leaves"));
    // SMALL_FLOWERS
    public static final TagKey<Block> f_13037_ = tag("small_flowers", SMALL);
    // FLOWERS: small and tall flowers and the flowering blocks
    public static final TagKey<Block> f_13041_ = tag("flowers", join(SMALL, "sunflower", "lilac", "peony",
            "rose_bush", "pitcher_plant", "flowering_azalea_leaves", "flowering_azalea", "mangrove_propagule",
            "cherry_leaves", "pink_petals", "chorus_flower", "spore_blossom"));
    // CORAL_BLOCKS
    public static final TagKey<Block> f_13051_ = tag("coral_blocks", each(CORALS, "", "_coral_block"));
    // WALL_CORALS
    public static final TagKey<Block> f_13052_ = tag("wall_corals", each(CORALS, "", "_coral_wall_fan"));
    // CORALS: coral plants and fans
    public static final TagKey<Block> f_13064_ = tag("corals", join(each(CORALS, "", "_coral"), each(CORALS, "", "_coral_fan")));
    // CAMPFIRES
    public static final TagKey<Block> f_13087_ = tag("campfires", "campfire", "soul_campfire");
    // PLANKS
    public static final TagKey<Block> f_13090_ = tag("planks", each(ALL_WOODS, "", "_planks"));
    // WOODEN_STAIRS
    public static final TagKey<Block> f_13096_ = tag("wooden_stairs", each(ALL_WOODS, "", "_stairs"));
    // WOODEN_SLABS
    public static final TagKey<Block> f_13097_ = tag("wooden_slabs", each(ALL_WOODS, "", "_slab"));
    // WOODEN_FENCES
    public static final TagKey<Block> f_13098_ = tag("wooden_fences", each(ALL_WOODS, "", "_fence"));
    // LOGS: logs, wood, their stripped forms, and the nether stems
    public static final TagKey<Block> f_13106_ = tag("logs", join(each(WOODS, "", "_log"), each(WOODS, "", "_wood"),
            each(WOODS, "stripped_", "_log"), each(WOODS, "stripped_", "_wood"), new String[] {"crimson_stem",
            "crimson_hyphae", "stripped_crimson_stem", "stripped_crimson_hyphae", "warped_stem", "warped_hyphae",
            "stripped_warped_stem", "stripped_warped_hyphae"}));
    // ALL_HANGING_SIGNS
    public static final TagKey<Block> f_244320_ = tag("all_hanging_signs",
            join(each(ALL_WOODS, "", "_hanging_sign"), each(ALL_WOODS, "", "_wall_hanging_sign")));

    private static TagKey<Block> tag(String name, String... members) {
        List<String> ids = new ArrayList<>();
        for (String m : members) ids.add("minecraft:" + m);
        // Members are fixed here when the class loads, whereas the game fills block tags from data
        // packs, so a pack that adds or removes members changes nothing in this stub.
        return new TagKey<>("minecraft:" + name, ids);
    }

    // prefix + name + suffix for each name
    private static String[] each(String[] names, String prefix, String suffix) {
        String[] out = new String[names.length];
        for (int i = 0; i < names.length; i++) out[i] = prefix + names[i] + suffix;
        return out;
    }

    private static String[] join(String[]... parts) {
        List<String> out = new ArrayList<>();
        for (String[] p : parts) out.addAll(List.of(p));
        return out.toArray(new String[0]);
    }

    private static String[] join(String[] first, String... more) {
        return join(new String[][] {first, more});
    }
}
