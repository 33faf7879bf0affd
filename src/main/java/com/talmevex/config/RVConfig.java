/*
 * Declares one on/off switch per gameplay effect in a Forge config spec, then copies each switch
 * into a public static boolean that the rest of the mod can read directly. Static initialisation
 * runs from top to bottom. The shared Builder is created first, then every define call registers a
 * key with its description and a default of true, and build() turns them into SPEC. When Forge
 * posts a ModConfigEvent to this class, onLoad reads every BooleanValue and overwrites the
 * matching field, so the fields reflect the file only after that handler has run. Adding an option
 * takes three edits kept in step: a define above SPEC, a field, and an assignment in onLoad.
 */
package com.talmevex.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Registered on the MOD bus because ModConfigEvent is posted there, not on the Forge game bus. A
 * subscriber on the other bus would never receive it. The modid ties this class to the
 * talmevex mod's bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "talmevex")
public class RVConfig {
   /**
    * Single Builder shared by every define below. Java runs static initialisers in textual order,
    * and each later initialiser names BUILDER directly. Moving this declaration below them would
    * be rejected by the compiler as an illegal forward reference.
    */
   private static final Builder BUILDER = new Builder();
   /**
    * The dotted path is split into nested config tables, so this becomes key sniperSkeletons
    * inside a [difficulty] table with default true. comment() applies only to the next define, so
    * each option carries its own description into the generated TOML.
    */
   private static final BooleanValue SNIPER_SKELETONS_ENABLED = BUILDER
           .comment("Skeletons lead their shots, aiming where you are heading instead of where you are.")
           .define("difficulty.sniperSkeletons", true);
   /**
    * Stored under [difficulty] beside sniperSkeletons, and onLoad copies it into learningCreepers.
    * Renaming the path string changes the key name in the file, so an entry saved under the old
    * name would no longer feed this option.
    */
   private static final BooleanValue LEARNING_CREEPERS_ENABLED = BUILDER
           .comment("Creepers that survive a ranged encounter remember the encounter and adapt their approach.")
           .define("difficulty.learningCreepers", true);
   /**
    * Key eyeThief in [difficulty]. Like every define in this class it passes true as the default,
    * so a newly generated file has the effect switched on until someone edits it to false.
    */
   private static final BooleanValue EYE_THIEF_ENABLED = BUILDER
           .comment("Placing the first Eye of Ender into a portal frame attracts an endermite that steals it.")
           .define("difficulty.eyeThief", true);
   /**
    * Last of the [difficulty] keys, read into decoyStronghold. A key's table comes only from the
    * text before the dot in its path, not from where the line sits in the class.
    */
   private static final BooleanValue DECOY_STRONGHOLD_ENABLED = BUILDER
           .comment("Eyes of Ender may guide the player to a decoy stronghold with a broken portal.")
           .define("difficulty.decoyStronghold", true);
    /**
     * The troll. prefix starts a separate [troll] table. The matching field chickenDefense starts
     * as false, so code that reads it before onLoad sees this effect as off whatever the file
     * says.
     */
    private static final BooleanValue CHICKEN_DEFENSE_ENABLED = BUILDER
            .comment("Chickens that witness an attack on one of their own retaliate as a flock.")
            .define("troll.chickenDefense", true);
    /**
     * Key greedyPig in [troll]. Its field greedyPig is the only troll field declared with an
     * initial true, so before onLoad it already reads true, and afterwards it holds whatever this
     * value resolves to.
     */
    private static final BooleanValue GREEDY_PIG_ENABLED = BUILDER
            .comment("Pigs target players carrying food, steal it, and become harder to catch on subsequent attempts.")
            .define("troll.greedyPig", true);
    /**
     * Key fakeEnd in [troll]. The field fakeEnd keeps Java's default false until the first
     * ModConfigEvent copies this value over it.
     */
    private static final BooleanValue FAKE_END_ENABLED = BUILDER
            .comment("The End portal occasionally redirects the player to a fake End dimension.")
            .define("troll.fakeEnd", true);
    /**
     * Closes the troll group. Because this BooleanValue is private, a false in the file can reach
     * other classes only through the polkaWither field that onLoad assigns.
     */
    private static final BooleanValue POLKA_WITHER_ENABLED = BUILDER
            .comment("The Wither plays a polka melody when it transitions to its second phase.")
            .define("troll.polkaWither", true);
    /**
     * The chaos. prefix forms a [chaos] table. chaos2 through chaos6 below are separate top-level
     * tables with their own names, not nested children of chaos, because each path has exactly two
     * segments.
     */
    private static final BooleanValue SINKING_BOATS_ENABLED = BUILDER
            .comment("Boats placed on water immediately begin to sink instead of floating.")
            .define("chaos.sinkingBoats", true);
    /**
     * Key collapsingBlocks in [chaos]. The description is stored in the spec and written beside
     * the key, but nothing here parses it or checks it against behaviour, so its wording is
     * documentation only.
     */
    private static final BooleanValue COLLAPSING_BLOCKS_ENABLED = BUILDER
            .comment("Breaking a block may cause adjacent unsupported blocks above and to the sides to collapse.")
            .define("chaos.collapsingBlocks", true);
    private static final BooleanValue HOSTILE_VILLAGERS_ENABLED = BUILDER
            .comment("Villagers attack players on sight. Villages are no longer safe trading posts.")
            .define("chaos.hostileVillagers", true);
    /**
     * Key mandatorySmelting in [chaos]. Only dots in the path string create tables; the slash
     * inside the description text is plain characters.
     */
    private static final BooleanValue MANDATORY_SMELTING_ENABLED = BUILDER
            .comment("Ore blocks drop a raw/unprocessed form that must be smelted. Gems like diamonds also require smelting.")
            .define("chaos.mandatorySmelting", true);
    /**
     * Key memoryChests in [chaos]. The five-minute refresh exists only in this description string:
     * this class holds no value for it and cannot change it.
     */
    private static final BooleanValue MEMORY_CHESTS_ENABLED = BUILDER
            .comment("Chests require solving a click-count puzzle before opening. The puzzle refreshes every 5 minutes.")
            .define("chaos.memoryChests", true);
    private static final BooleanValue OPEN_AIR_CURSE_ENABLED = BUILDER
            .comment("Players standing in the open during rain are periodically struck by lightning.")
            .define("chaos.openAirCurse", true);
    /**
     * Key flammableCoal in [chaos]. The file can store only enabled or disabled for it; the
     * thirty-second delay in the text has no entry of its own in the spec.
     */
    private static final BooleanValue FLAMMABLE_COAL_ENABLED = BUILDER
            .comment("Coal item entities left on the ground for over 30 seconds spontaneously ignite and can spread fire.")
            .define("chaos.flammableCoal", true);
    /**
     * Key fallingTrees in [chaos], copied into fallingTrees by onLoad. The field stays false until
     * then, because it has no initialiser.
     */
    private static final BooleanValue FALLING_TREES_ENABLED = BUILDER
            .comment("Chopping the base of a tree causes the trunk to fall toward the player, dealing damage.")
            .define("chaos.fallingTrees", true);
    private static final BooleanValue FRAGILE_TOOLS_ENABLED = BUILDER
            .comment("Tools take extra durability damage when used on blocks significantly harder than their tier.")
            .define("chaos.fragileTools", true);
    /**
     * Last key of [chaos], read into unstableWaterBucket. The 4-8 second range in the text is
     * descriptive only; the stored value is a single boolean.
     */
    private static final BooleanValue UNSTABLE_WATER_BUCKET_ENABLED = BUILDER
            .comment("Water placed from a bucket evaporates after 4-8 seconds, making water safety nets unreliable.")
            .define("chaos.unstableWaterBucket", true);
    // --- chaos2 ---
    private static final BooleanValue ROTTEN_WOOD_ENABLED = BUILDER
            .comment("Player-placed wooden blocks gradually rot and break after ~20 minutes.")
            .define("chaos2.rottenWood", true);
    /**
     * Second key of the [chaos2] table begun by ROTTEN_WOOD_ENABLED just above. The chaos2. prefix
     * makes these keys siblings of one another, kept apart from the chaos. keys.
     */
    private static final BooleanValue DYING_TORCHES_ENABLED = BUILDER
            .comment("Torches placed by players burn out after 5-15 minutes and must be replaced.")
            .define("chaos2.dyingTorches", true);
    /**
     * Key spoilingFood in [chaos2]. The 25% chance in the text is not a config value: the spec
     * stores only whether the effect is on, so that rate cannot be tuned from the file.
     */
    private static final BooleanValue SPOILING_FOOD_ENABLED = BUILDER
            .comment("Cooked food and other perishables have a 25% chance to be rotten when eaten, applying Poison and Hunger.")
            .define("chaos2.spoilingFood", true);
    private static final BooleanValue RECIPE_SHUFFLE_ENABLED = BUILDER
            .comment("Iron tools and armour cannot be crafted at a crafting table. A special process is required.")
            .define("chaos2.recipeShuffle", true);
    /**
     * Key escapingAnimals in [chaos2]. The parenthesised list of animals is part of the comment
     * string and is not used as a filter anywhere in this class.
     */
    private static final BooleanValue ESCAPING_ANIMALS_ENABLED = BUILDER
            .comment("Farm animals (cows, sheep, pigs, chickens) occasionally break fence gates open to escape.")
            .define("chaos2.escapingAnimals", true);
    private static final BooleanValue COW_KICK_ENABLED = BUILDER
            .comment("Cows have a 30% chance to kick players who interact with them, dealing 3 hearts and knockback.")
            .define("chaos2.cowKick", true);
    /**
     * Key bouncingArrows in [chaos2], copied into bouncingArrows. Setting it to false in the file
     * turns the field false on the next load or reload, and it stays false until the file changes
     * again.
     */
    private static final BooleanValue BOUNCING_ARROWS_ENABLED = BUILDER
            .comment("Skeleton arrows ricochet off hard surfaces (stone, deepslate, etc.) with a 40% chance.")
            .define("chaos2.bouncingArrows", true);
    private static final BooleanValue HUNGRY_WOLVES_ENABLED = BUILDER
            .comment("Tamed wolves that have not been fed for 10 minutes turn hostile against their owner.")
            .define("chaos2.hungryWolves", true);
    /**
     * Key scorchingDesert in [chaos2]. The slash in desert/badlands is description text; the
     * stored key is just scorchingDesert.
     */
    private static final BooleanValue SCORCHING_DESERT_ENABLED = BUILDER
            .comment("Players in desert/badlands biomes without a helmet catch fire after 30 seconds of exposure.")
            .define("chaos2.scorchingDesert", true);
    private static final BooleanValue FREEZING_NIGHT_ENABLED = BUILDER
            .comment("Players outdoors at night gradually become slowed (Slowness I then II).")
            .define("chaos2.freezingNight", true);
    /**
     * Key darknessVision in [chaos2]. The light level of 3 or less quoted in the text is not
     * stored in the spec; only the boolean for this path is.
     */
    private static final BooleanValue DARKNESS_VISION_ENABLED = BUILDER
            .comment("Players in very dark areas (light level <=3) progressively lose vision via the Darkness effect.")
            .define("chaos2.darknessVision", true);
    private static final BooleanValue SLEEP_DEPRIVATION_ENABLED = BUILDER
            .comment("Players who do not sleep for 3+ in-game days suffer Mining Fatigue and Slowness.")
            .define("chaos2.sleepDeprivation", true);
    /**
     * Key fragileLadders in [chaos2]. Only enabled or disabled can be set here; the per-tick rate
     * in the text has no matching entry in the spec.
     */
    private static final BooleanValue FRAGILE_LADDERS_ENABLED = BUILDER
            .comment("Ladders have a 2% chance to break each tick a player climbs them.")
            .define("chaos2.fragileLadders", true);
    private static final BooleanValue SHATTERING_GLASS_ENABLED = BUILDER
            .comment("Breaking glass deals 3 hearts of shard damage to nearby players.")
            .define("chaos2.shatteringGlass", true);
    private static final BooleanValue FAKE_IRON_ORE_ENABLED = BUILDER
            .comment("20% of iron ingots smelted from ore become worthless slag (gravel) instead.")
            .define("chaos2.fakeIronOre", true);
    /**
     * Key greedyHopper in [chaos2], read into greedyHopper by onLoad. Like its neighbours it has
     * no initialiser, so it reads false before the first config event.
     */
    private static final BooleanValue GREEDY_HOPPER_ENABLED = BUILDER
            .comment("Hoppers have a 5% chance per minute to eject a random item from their inventory onto the ground.")
            .define("chaos2.greedyHopper", true);
    private static final BooleanValue WANDERING_ITEMS_ENABLED = BUILDER
            .comment("Item entities on the ground slowly drift toward nearby open gaps, risking falling off ledges.")
            .define("chaos2.wanderingItems", true);
    /**
     * Key fastZombies in [chaos2]. The speed multiple in the description is text only and cannot
     * be changed from the file.
     */
    private static final BooleanValue FAST_ZOMBIES_ENABLED = BUILDER
            .comment("All zombies move at twice the vanilla speed.")
            .define("chaos2.fastZombies", true);
    private static final BooleanValue TRIPLE_SHOT_ENABLED = BUILDER
            .comment("Skeletons fire 3 arrows simultaneously in a spread pattern instead of 1.")
            .define("chaos2.tripleShot", true);
    /**
     * Key noWaterClutch in [chaos2], copied into noWaterClutch. As with every option here, a
     * missing entry in the file falls back to the default true passed to define.
     */
    private static final BooleanValue NO_WATER_CLUTCH_ENABLED = BUILDER
            .comment("Freshly placed water while falling at high speed is immediately removed, negating water clutches.")
            .define("chaos2.noWaterClutch", true);
    private static final BooleanValue EXPLODING_DOORS_ENABLED = BUILDER
            .comment("Wooden doors have a 5% chance to explode (power 2) when opened or closed.")
            .define("chaos2.explodingDoors", true);
    /**
     * Key babyMobZombieSwarm in [chaos2]. The 3-5 swarm size in the text is not backed by any
     * range value in this class.
     */
    private static final BooleanValue BABY_MOB_ZOMBIE_SWARM_ENABLED = BUILDER
            .comment("Killing a baby hostile mob spawns a swarm of 3-5 adult zombies at the death location.")
            .define("chaos2.babyMobZombieSwarm", true);
    /**
     * Last [chaos2] key, read into hostileIronGolem at the end of that group's assignments in
     * onLoad.
     */
    private static final BooleanValue HOSTILE_IRON_GOLEM_ENABLED = BUILDER
            .comment("Iron golems always attack players. When killed, they split into 2-3 smaller hostile mini-golems.")
            .define("chaos2.hostileIronGolem", true);

    // --- chaos3 ---
    private static final BooleanValue GRASS_COLLAPSE_ENABLED = BUILDER
            .comment("Grass blocks have a 3% chance per second to collapse with the dirt beneath when stood on.")
            .define("chaos3.grassCollapse", true);
    /**
     * Second [chaos3] key, after GRASS_COLLAPSE_ENABLED. The prefix in the path string, not the
     * Java banner comment, decides which table each key lands in.
     */
    private static final BooleanValue REVERSE_GRAVITY_ENABLED = BUILDER
            .comment("Sand and gravel fly upward when they start falling instead of falling down.")
            .define("chaos3.reverseGravity", true);
    private static final BooleanValue WALL_COLLAPSE_ENABLED = BUILDER
            .comment("Breaking a support block causes the entire column above to slide down as one mass.")
            .define("chaos3.wallCollapse", true);
    /**
     * Key greedyChest in [chaos3]. The 30% in the text describes behaviour outside this class; the
     * spec holds no number for it.
     */
    private static final BooleanValue GREEDY_CHEST_ENABLED = BUILDER
            .comment("When closing a chest, 30% chance a random item from your inventory is put back inside.")
            .define("chaos3.greedyChest", true);
    private static final BooleanValue GREEDY_FURNACE_ENABLED = BUILDER
            .comment("Every 30 seconds active furnaces have a 20% chance to consume an extra input item as fuel.")
            .define("chaos3.greedyFurnace", true);
    /**
     * Key itemMemoryLoss in [chaos3], copied into itemMemoryLoss, which starts false before
     * onLoad.
     */
    private static final BooleanValue ITEM_MEMORY_LOSS_ENABLED = BUILDER
            .comment("Tools dropped and picked up have a 40% chance to behave like a random other tool type.")
            .define("chaos3.itemMemoryLoss", true);
    private static final BooleanValue CREEPER_LIFT_ENABLED = BUILDER
            .comment("Creeper explosions levitate nearby blocks upward instead of destroying them.")
            .define("chaos3.creeperLift", true);
    /**
     * Key wanderingBed in [chaos3]. The 200-block radius exists only in the description string.
     */
    private static final BooleanValue WANDERING_BED_ENABLED = BUILDER
            .comment("Sleeping teleports the player to a random other bed within 200 blocks.")
            .define("chaos3.wanderingBed", true);
    private static final BooleanValue ICE_BETRAYAL_ENABLED = BUILDER
            .comment("Walking on ice reverses the player's horizontal movement direction.")
            .define("chaos3.iceBetrayal", true);
    private static final BooleanValue INVENTORY_TETRIS_ENABLED = BUILDER
            .comment("Picking up items has a 35% chance to shift the entire hotbar one slot to the right.")
            .define("chaos3.inventoryTetris", true);
    /**
     * Key goldCurse in [chaos3]. Both the 10% chance and the 5-second period in the text are
     * descriptive; the file cannot adjust either.
     */
    private static final BooleanValue GOLD_CURSE_ENABLED = BUILDER
            .comment("Gold items in the inventory have a 10% chance per 5 seconds to fall out onto the ground.")
            .define("chaos3.goldCurse", true);
    /**
     * Key sheepSwarm in [chaos3]. Its field sheepSwarm is the only chaos3 field declared true, so
     * it reads true before onLoad, and this value takes over only once the handler runs.
     */
    private static final BooleanValue SHEEP_SWARM_ENABLED = BUILDER
            .comment("Hitting a sheep causes all nearby sheep to charge at the player.")
            .define("chaos3.sheepSwarm", true);
    private static final BooleanValue LAVA_FLOWS_UP_ENABLED = BUILDER
            .comment("Lava source blocks near players spread upward instead of downward.")
            .define("chaos3.lavaFlowsUp", true);
    /**
     * Key slimeSplit in [chaos3], read into slimeSplit by onLoad.
     */
    private static final BooleanValue SLIME_SPLIT_ENABLED = BUILDER
            .comment("Slimes split into 2 slimes of the same size instead of smaller ones.")
            .define("chaos3.slimeSplit", true);
    private static final BooleanValue SWIM_PARADOX_ENABLED = BUILDER
            .comment("While swimming, vertical controls are reversed: space goes down, sneak goes up.")
            .define("chaos3.swimParadox", true);
    /**
     * Key reverseTrade in [chaos3]. The 25% chance is part of the comment string and not a
     * setting.
     */
    private static final BooleanValue REVERSE_TRADE_ENABLED = BUILDER
            .comment("Interacting with a villager has a 25% chance to steal an item from the player's inventory.")
            .define("chaos3.reverseTrade", true);
    private static final BooleanValue FISHING_TRAP_ENABLED = BUILDER
            .comment("Catching a fish has a 50% chance to yank the player toward the bobber instead.")
            .define("chaos3.fishingTrap", true);
    /**
     * Last [chaos3] key, read into randomRespawn, which is the final chaos3 assignment in onLoad.
     */
    private static final BooleanValue RANDOM_RESPAWN_ENABLED = BUILDER
            .comment("On death, the player respawns at a random active bed in the world instead of their own.")
            .define("chaos3.randomRespawn", true);

    // --- chaos4 (6 effects) ---
    private static final BooleanValue HAY_BALE_EXPLODES_ENABLED = BUILDER
            .comment("Breaking a hay bale causes it to explode (power 3) instead of dropping normally.")
            .define("chaos4.hayBaleExplodes", true);
    /**
     * Second key in [chaos4]. The group's first key, hayBaleExplodes, is the one whose field
     * starts true; zombieDig and the remaining chaos4 fields start false until onLoad.
     */
    private static final BooleanValue ZOMBIE_DIG_ENABLED = BUILDER
            .comment("Zombies that cannot reach a player attempt to dig under walls to get inside.")
            .define("chaos4.zombieDig", true);
    private static final BooleanValue WALL_CLIMB_ENABLED = BUILDER
            .comment("Zombies and skeletons can climb vertical walls like spiders.")
            .define("chaos4.wallClimb", true);
    /**
     * Key furnaceBurnsAround in [chaos4], copied into furnaceBurnsAround.
     */
    private static final BooleanValue FURNACE_BURNS_AROUND_ENABLED = BUILDER
            .comment("Active furnaces periodically ignite adjacent blocks and set nearby entities on fire.")
            .define("chaos4.furnaceBurnsAround", true);
    private static final BooleanValue RANDOM_ENCHANT_ENABLED = BUILDER
            .comment("Enchanting table randomises enchantments on the item instead of applying the chosen one.")
            .define("chaos4.randomEnchant", true);
    /**
     * Last of the six chaos4 keys, read into crazyHorse.
     */
    private static final BooleanValue CRAZY_HORSE_ENABLED = BUILDER
            .comment("Ridden horses periodically choose their own random direction and may throw the rider off.")
            .define("chaos4.crazyHorse", true);

    // --- chaos5 (4 effects) ---
    private static final BooleanValue TOTEM_BETRAYAL_ENABLED = BUILDER
            .comment("The Totem of Undying sometimes fails or launches the player skyward instead of saving them.")
            .define("chaos5.totemBetrayal", true);
    /**
     * Key endermanMirror in [chaos5], a table of four keys: totemBetrayal, endermanMirror, xpThief
     * and fakeDiamondOre, matching the count in the banner.
     */
    private static final BooleanValue ENDERMAN_MIRROR_ENABLED = BUILDER
            .comment("Looking at an angry Enderman swaps your position with the Enderman's.")
            .define("chaos5.endermanMirror", true);
    private static final BooleanValue XP_THIEF_ENABLED = BUILDER
            .comment("Experience orbs flee from players instead of being attracted to them.")
            .define("chaos5.xpThief", true);
    /**
     * Last [chaos5] key, read into fakeDiamondOre by onLoad.
     */
    private static final BooleanValue FAKE_DIAMOND_ORE_ENABLED = BUILDER
            .comment("Some diamond ore blocks spawn silverfish instead of dropping diamonds.")
            .define("chaos5.fakeDiamondOre", true);

    // --- chaos6 ---
    private static final BooleanValue POISONED_WATER_ENABLED = BUILDER
            .comment("Being submerged in water gives Poison I for 5 seconds (10% chance per second while swimming).")
            .define("chaos6.poisonedWater", true);
    /**
     * Key mirrorDamage in [chaos6], after poisonedWater. The 30% share in the text is descriptive;
     * the spec stores a single boolean per key.
     */
    private static final BooleanValue MIRROR_DAMAGE_ENABLED = BUILDER
            .comment("When a player takes melee damage, the attacker also takes 30% of the damage dealt.")
            .define("chaos6.mirrorDamage", true);
    private static final BooleanValue CURSED_ANVIL_ENABLED = BUILDER
            .comment("Using an anvil has a 20% chance to destroy the item being repaired/renamed instead of producing it.")
            .define("chaos6.cursedAnvil", true);
    private static final BooleanValue PHANTOM_SPAWNER_ENABLED = BUILDER
            .comment("Breaking a spawner block has a 50% chance to spawn 3-5 Phantoms instead of dropping XP.")
            .define("chaos6.phantomSpawner", true);
    private static final BooleanValue MAGNETIC_ORE_ENABLED = BUILDER
            .comment("Iron/gold ore blocks within 8 blocks of a player pull iron/gold items from inventory to the ground.")
            .define("chaos6.magneticOre", true);
    private static final BooleanValue FLIPPED_CRAFT_ENABLED = BUILDER
            .comment("When a player opens a crafting table, the 3x3 grid contents are mirrored horizontally.")
            .define("chaos6.flippedCraft", true);
    private static final BooleanValue GHOST_BLOCK_ENABLED = BUILDER
            .comment("When player mines a stone/cobblestone block, 5% chance it was a ghost — block stays for 2 seconds.")
            .define("chaos6.ghostBlock", true);
    /**
     * Key corrosiveRain in [chaos6]. The half-heart damage and three-second interval in the
     * description have no config entries of their own.
     */
    private static final BooleanValue CORROSIVE_RAIN_ENABLED = BUILDER
            .comment("While raining, players in the open take 0.5 damage every 3 seconds and held item loses durability.")
            .define("chaos6.corrosiveRain", true);
    private static final BooleanValue HUNGER_STRIKE_ENABLED = BUILDER
            .comment("Using any food item has a 15% chance to give Hunger III for 10 seconds instead of restoring hunger.")
            .define("chaos6.hungerStrike", true);
    private static final BooleanValue BEEHIVE_BOMB_ENABLED = BUILDER
            .comment("Breaking a beehive/bee nest without shears/silk touch causes an explosion and spawns 5 hostile bees.")
            .define("chaos6.beehiveBomb", true);
    private static final BooleanValue THUNDER_STEP_ENABLED = BUILDER
            .comment("Every 30 steps, a lightning bolt strikes 2 blocks behind the player.")
            .define("chaos6.thunderStep", true);
    /**
     * Key tridentBoomerang in [chaos6], copied into tridentBoomerang.
     */
    private static final BooleanValue TRIDENT_BOOMERANG_ENABLED = BUILDER
            .comment("When a player throws a trident, 30% chance it curves back and hits the thrower for half damage.")
            .define("chaos6.tridentBoomerang", true);
    private static final BooleanValue CREEPER_NETWORK_ENABLED = BUILDER
            .comment("When a Creeper explodes, all other Creepers within 20 blocks are immediately triggered.")
            .define("chaos6.creeperNetwork", true);
    private static final BooleanValue HOT_FLOOR_ENABLED = BUILDER
            .comment("Netherrack and magma blocks outside the Nether damage players (1 heart) every 2 seconds when stood on.")
            .define("chaos6.hotFloor", true);
    private static final BooleanValue INVISIBLE_MOBS_ENABLED = BUILDER
            .comment("All hostile mobs have a 10% chance to spawn permanently invisible.")
            .define("chaos6.invisibleMobs", true);
    /**
     * Key portalSickness in [chaos6]. The effect durations appear only in the description string.
     */
    private static final BooleanValue PORTAL_SICKNESS_ENABLED = BUILDER
            .comment("Using a Nether portal gives Nausea for 15 seconds and Slowness II for 10 seconds on arrival.")
            .define("chaos6.portalSickness", true);
    private static final BooleanValue STARVING_CRAFTING_ENABLED = BUILDER
            .comment("Opening a crafting table or furnace GUI costs 1 hunger point.")
            .define("chaos6.starvingCrafting", true);
    private static final BooleanValue ENCHANT_DECAY_ENABLED = BUILDER
            .comment("Enchanted items lose one level of a random enchantment every 10 minutes of use.")
            .define("chaos6.enchantDecay", true);
    private static final BooleanValue BLAZE_SPREAD_ENABLED = BUILDER
            .comment("When a Blaze shoots a fireball, 40% chance additional fireballs spray in 3 random directions.")
            .define("chaos6.blazeSpread", true);
    private static final BooleanValue ANVIL_RAIN_ENABLED = BUILDER
            .comment("Every 5 minutes, a random anvil falls from the sky onto the player's position.")
            .define("chaos6.anvilRain", true);
    private static final BooleanValue STONE_FACE_ENABLED = BUILDER
            .comment("Looking at a stone wall for 3+ seconds gives Mining Fatigue II for 10 seconds.")
            .define("chaos6.stoneFace", true);
    /**
     * Key voidMagnet in [chaos6]. Turning it off in the file makes the field false after the next
     * load or reload; the 2% rate cannot be changed.
     */
    private static final BooleanValue VOID_MAGNET_ENABLED = BUILDER
            .comment("Items dropped in the world have a 2% chance per minute to be voided.")
            .define("chaos6.voidMagnet", true);
    /**
     * Key nightTerror in [chaos6]. Tick 18000 and the 64-block radius are part of the text; this
     * class never reads them.
     */
    private static final BooleanValue NIGHT_TERROR_ENABLED = BUILDER
            .comment("At midnight (tick 18000), all hostile mobs within 64 blocks get Speed II and Strength I for 60 seconds.")
            .define("chaos6.nightTerror", true);
    private static final BooleanValue SPONGE_ABSORB_ENABLED = BUILDER
            .comment("Sponge blocks within 4 blocks of a player absorb their XP — player loses 5 XP levels every 30 seconds.")
            .define("chaos6.spongeAbsorb", true);
    private static final BooleanValue PICKAXE_HUNGER_ENABLED = BUILDER
            .comment("Using a pickaxe costs an extra 0.5 hunger per block mined.")
            .define("chaos6.pickaxeHunger", true);
    private static final BooleanValue ZOMBIE_REINFORCEMENTS_ENABLED = BUILDER
            .comment("When a zombie takes damage, 20% chance it calls 2 nearby zombies to path toward the player.")
            .define("chaos6.zombieReinforcements", true);
    private static final BooleanValue FROZEN_LOOT_ENABLED = BUILDER
            .comment("When a player opens a chest for the first time, 15% chance all items are frozen into packed ice.")
            .define("chaos6.frozenLoot", true);
    /**
     * Key compassBetray in [chaos6], read into compassBetray by onLoad.
     */
    private static final BooleanValue COMPASS_BETRAY_ENABLED = BUILDER
            .comment("Every 30 seconds, if player has a compass, display a fake direction message.")
            .define("chaos6.compassBetray", true);
    private static final BooleanValue SILVER_SICK_ENABLED = BUILDER
            .comment("Wearing iron armor gives Weakness I continuously.")
            .define("chaos6.silverSick", true);
    private static final BooleanValue CAULDRON_CURSE_ENABLED = BUILDER
            .comment("Right-clicking a cauldron has a 25% chance to give a random negative potion effect for 15 seconds.")
            .define("chaos6.cauldronCurse", true);
    private static final BooleanValue MOB_MEMORY_ENABLED = BUILDER
            .comment("Hostile mobs remember players; when the player re-enters the area, a new mob of the same type spawns.")
            .define("chaos6.mobMemory", true);
    private static final BooleanValue EXPLOSIVE_DEATH_ENABLED = BUILDER
            .comment("When any animal dies, 20% chance it causes a small explosion (power 1.5) at its death location.")
            .define("chaos6.explosiveDeath", true);
    /**
     * Key brokenLevitation in [chaos6]. Its 3% chance is documentation only.
     */
    private static final BooleanValue BROKEN_LEVITATION_ENABLED = BUILDER
            .comment("When a player jumps, 3% chance they get Levitation I for 3 seconds.")
            .define("chaos6.brokenLevitation", true);
    private static final BooleanValue DRAGON_ECHO_ENABLED = BUILDER
            .comment("When a player enters The End, an Ender Dragon fireball is launched toward them after 5 seconds.")
            .define("chaos6.dragonEcho", true);
    /**
     * Last [chaos6] key, read into mushroomSpread as the final chaos6 assignment in onLoad.
     */
    private static final BooleanValue MUSHROOM_SPREAD_ENABLED = BUILDER
            .comment("Mycelium blocks spread 3x faster and convert adjacent dirt/grass to mycelium every 30 seconds.")
            .define("chaos6.mushroomSpread", true);

    // --- expansion.terrain ---
    private static final BooleanValue TRAMPLE_EROSION_ENABLED = BUILDER
            .comment("Trampling farmland compacts it into gravel/coarse dirt and destroys planted crops.")
            .define("expansion.trampleErosion", true);
    /**
     * Second key under [expansion]. All five expansion banners share this one table, because each
     * path has only two segments; the banner words terrain, block, mob, item and misc never appear
     * in any key.
     */
    private static final BooleanValue OVERGROWTH_WEEDS_ENABLED = BUILDER
            .comment("Over-fertilizing mature crops with bonemeal causes weeds; harvesting with bare hands may scratch/sting.")
            .define("expansion.overgrowthWeeds", true);
    private static final BooleanValue COMPOSTER_FERMENT_ENABLED = BUILDER
            .comment("Full composters build pressure and occasionally vent noxious gas when used.")
            .define("expansion.composterFerment", true);
    private static final BooleanValue BERRY_BUSH_ENTANGLE_ENABLED = BUILDER
            .comment("Sweet berry bushes severely entangle and can snag/disarm held items from players.")
            .define("expansion.berryBushEntangle", true);
    /**
     * Key suffocatingCanopy in [expansion], copied into suffocatingCanopy.
     */
    private static final BooleanValue SUFFOCATING_CANOPY_ENABLED = BUILDER
            .comment("Breaking dense tree leaves can cause a disorienting leaf avalanche and blindness.")
            .define("expansion.suffocatingCanopy", true);
    private static final BooleanValue SNAP_VINE_ENABLED = BUILDER
            .comment("Climbing vines for extended durations causes the vine to snap under player weight.")
            .define("expansion.snapVine", true);
    private static final BooleanValue SPORE_FLOWER_ALLERGY_ENABLED = BUILDER
            .comment("Breaking flowers without shears can trigger an allergic sneezing fit that pushes the player.")
            .define("expansion.sporeFlowerAllergy", true);
    /**
     * Last of the terrain-banner keys, still inside the single [expansion] table, read into
     * cactusNeedleBurst.
     */
    private static final BooleanValue CACTUS_NEEDLE_BURST_ENABLED = BUILDER
            .comment("Breaking or attacking cactus blocks discharges a burst of toxic needles.")
            .define("expansion.cactusNeedleBurst", true);

    // --- expansion.block ---
    private static final BooleanValue PISTON_CRUSH_ENABLED = BUILDER
            .comment("Pistons dealing with entities in their path exert lethal crushing force.")
            .define("expansion.pistonCrush", true);
    /**
     * Key expansion.pressurePlateJam, in the same [expansion] table as the terrain keys above; the
     * block banner groups the Java source only. Key names therefore have to be unique across all
     * five expansion banners, not just within one.
     */
    private static final BooleanValue PRESSURE_PLATE_JAM_ENABLED = BUILDER
            .comment("Pressure plates can jam in the active state and make mechanical snaps that alert mobs.")
            .define("expansion.pressurePlateJam", true);
    private static final BooleanValue SHORT_CIRCUIT_ENABLED = BUILDER
            .comment("Active redstone dust exposed to rain or water arcs dangerous electrical sparks.")
            .define("expansion.shortCircuit", true);
    private static final BooleanValue DISPENSER_BACKFIRE_ENABLED = BUILDER
            .comment("Dispensers firing projectiles have a chance to backfire through their rear face.")
            .define("expansion.dispenserBackfire", true);
    private static final BooleanValue MINECART_DERAILMENT_ENABLED = BUILDER
            .comment("Minecarts speeding through sharp unbanked turns risk violent derailment.")
            .define("expansion.minecartDerailment", true);
    /**
     * Key railObstruction in [expansion], copied into railObstruction.
     */
    private static final BooleanValue RAIL_OBSTRUCTION_ENABLED = BUILDER
            .comment("Items or small creatures on minecart rails cause instant dead-stop collisions.")
            .define("expansion.railObstruction", true);
    private static final BooleanValue ELYTRA_TURBULENCE_ENABLED = BUILDER
            .comment("Elytra flight through storm clouds or extreme altitudes suffers severe wind shear.")
            .define("expansion.elytraTurbulence", true);
    /**
     * Last block-banner key, read into bubbleColumnVortex.
     */
    private static final BooleanValue BUBBLE_COLUMN_VORTEX_ENABLED = BUILDER
            .comment("Ocean bubble columns exert violent hydrodynamic forces on trapped swimmers.")
            .define("expansion.bubbleColumnVortex", true);

    // --- expansion.mob ---
    private static final BooleanValue DROWNED_CONVERGENCE_ENABLED = BUILDER
            .comment("Acoustic shocks from breaking blocks underwater summon nearby Drowned.")
            .define("expansion.drownedConvergence", true);
    /**
     * Key squidInkBlindness in [expansion]. It is grouped under the mob banner only in the source,
     * and stored alongside every other expansion key.
     */
    private static final BooleanValue SQUID_INK_BLINDNESS_ENABLED = BUILDER
            .comment("Damaged squids discharge choking, blinding toxic ink clouds in the water.")
            .define("expansion.squidInkBlindness", true);
    private static final BooleanValue PUFFERFISH_SPIKE_TRAP_ENABLED = BUILDER
            .comment("Stepping on sharp coral formations acts like razor spikes causing bleeding.")
            .define("expansion.pufferfishSpikeTrap", true);
    private static final BooleanValue POWDER_SNOW_COLLAPSE_ENABLED = BUILDER
            .comment("Powder snow crust can collapse, and severe freezing numbs hands to drop items.")
            .define("expansion.powderSnowCollapse", true);
    private static final BooleanValue LIGHTNING_ROD_OVERLOAD_ENABLED = BUILDER
            .comment("Lightning rod strikes discharge dangerous electrical voltage into adjacent conductors.")
            .define("expansion.lightningRodOverload", true);
    /**
     * Last mob-banner key, read into mountainHypoxia.
     */
    private static final BooleanValue MOUNTAIN_HYPOXIA_ENABLED = BUILDER
            .comment("Extreme mountain altitudes cause thin-air hypoxia and accelerated stamina drain.")
            .define("expansion.mountainHypoxia", true);

    // --- expansion.item ---
    private static final BooleanValue BREWING_VOLATILITY_ENABLED = BUILDER
            .comment("Extracting completed potions from brewing stands can release volatile chemical fumes.")
            .define("expansion.brewingVolatility", true);
    /**
     * Key milkPurgeNausea in [expansion], copied into milkPurgeNausea by onLoad.
     */
    private static final BooleanValue MILK_PURGE_NAUSEA_ENABLED = BUILDER
            .comment("Drinking milk to purge active potion effects induces violent nausea and stomach shock.")
            .define("expansion.milkPurgeNausea", true);
    private static final BooleanValue SPLASHBACK_POTIONS_ENABLED = BUILDER
            .comment("Throwing splash potions at point-blank range shatters glass shrapnel into the thrower.")
            .define("expansion.splashbackPotions", true);
    private static final BooleanValue CURSED_MAP_INVERSION_ENABLED = BUILDER
            .comment("Filled maps deep underground or in mysterious locations suffer magnetic disorientation.")
            .define("expansion.cursedMapInversion", true);
    private static final BooleanValue SPYGLASS_GLARE_ENABLED = BUILDER
            .comment("Looking directly toward intense light or glare through a spyglass causes flash blindness.")
            .define("expansion.spyglassGlare", true);
    /**
     * Last item-banner key, read into suspiciousGravelCollapse.
     */
    private static final BooleanValue SUSPICIOUS_GRAVEL_COLLAPSE_ENABLED = BUILDER
            .comment("Brushing suspicious blocks can disturb ancient burial cave-ins and venomous vermin.")
            .define("expansion.suspiciousGravelCollapse", true);

    // --- expansion.misc ---
    private static final BooleanValue TRAPDOOR_SLAM_ENABLED = BUILDER
            .comment("Trapdoors opening or closing while stood upon snap ankles and drop the victim.")
            .define("expansion.trapdoorSlam", true);
    /**
     * Key cursedHangingSign in [expansion], grouped under the misc banner in source only.
     */
    private static final BooleanValue CURSED_HANGING_SIGN_ENABLED = BUILDER
            .comment("Hanging signs above walkways can detach and fall onto players' heads.")
            .define("expansion.cursedHangingSign", true);
    private static final BooleanValue CAMPFIRE_SMOKE_ASPHYXIATION_ENABLED = BUILDER
            .comment("Standing directly in dense campfire smoke causes coughing and suffocation.")
            .define("expansion.campfireSmokeAsphyxiation", true);
    private static final BooleanValue BELL_ALARM_PANIC_ENABLED = BUILDER
            .comment("Ringing a bell causes panic stampedes among livestock and alerts distant monsters.")
            .define("expansion.bellAlarmPanic", true);
    private static final BooleanValue SHIELD_SPLINTER_ENABLED = BUILDER
            .comment("Blocking massive kinetic hits can shatter wood splinters into the defender's offhand.")
            .define("expansion.shieldSplinter", true);
    /**
     * Key heavyArmorSink in [expansion], copied into heavyArmorSink.
     */
    private static final BooleanValue HEAVY_ARMOR_SINK_ENABLED = BUILDER
            .comment("Wearing full heavy metal armor severely hampers swimming buoyancy and slows mud walking.")
            .define("expansion.heavyArmorSink", true);
    /**
     * Final define. It must stay above SPEC, because build() captures only the defines made on
     * BUILDER before it runs.
     */
    private static final BooleanValue WANDERING_TRADER_SCAM_ENABLED = BUILDER
            .comment("Wandering traders and their llamas use aggressive spit and smoke-screen escapes.")
            .define("expansion.wanderingTraderScam", true);
    /**
     * build() turns everything defined on BUILDER so far into the finished spec. A define written
     * after this line would not belong to SPEC. SPEC is the only public member here that exposes
     * the spec itself; every BooleanValue handle stays private to this class.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

   // difficulty
   public static boolean sniperSkeletons;
   /**
    * Plain mirrors of the BooleanValues above, one per define with a matching name. Apart from the
    * three declared true, they start false, so any read before onLoad sees that effect as off
    * regardless of the file.
    */
   public static boolean learningCreepers;
   public static boolean eyeThief;
   public static boolean decoyStronghold;
    // troll
    public static boolean chickenDefense;
    /**
     * Declared true, so before onLoad greedyPig reads true while its troll neighbours read false.
     * The first onLoad replaces it with the configured value, and after that the initialiser has
     * no further effect.
     */
    public static boolean greedyPig = true;
    public static boolean fakeEnd;
    public static boolean polkaWither;
    // chaos
    public static boolean sinkingBoats;
    /**
     * Nothing in this class writes these chaos fields outside onLoad, so editing the file changes
     * them only when Forge posts another ModConfigEvent.
     */
    public static boolean collapsingBlocks;
    public static boolean hostileVillagers;
    public static boolean mandatorySmelting;
    public static boolean memoryChests;
    public static boolean openAirCurse;
    public static boolean flammableCoal;
    public static boolean fallingTrees;
    public static boolean fragileTools;
    public static boolean unstableWaterBucket;
    // chaos2
    public static boolean rottenWood;
    /**
     * Each assignment in onLoad overwrites the whole field, so a value put here by other code
     * would be replaced on the next config load or reload.
     */
    public static boolean dyingTorches;
    public static boolean spoilingFood;
    public static boolean recipeShuffle;
    public static boolean escapingAnimals;
    public static boolean cowKick;
    public static boolean bouncingArrows;
    public static boolean hungryWolves;
    public static boolean scorchingDesert;
    public static boolean freezingNight;
    public static boolean darknessVision;
    public static boolean sleepDeprivation;
    public static boolean fragileLadders;
    public static boolean shatteringGlass;
    public static boolean fakeIronOre;
    public static boolean greedyHopper;
    public static boolean wanderingItems;
    public static boolean fastZombies;
    public static boolean tripleShot;
    public static boolean noWaterClutch;
    public static boolean explodingDoors;
    public static boolean babyMobZombieSwarm;
    public static boolean hostileIronGolem;
    // chaos3
    public static boolean grassCollapse;
    public static boolean reverseGravity;
    public static boolean wallCollapse;
    public static boolean greedyChest;
    public static boolean greedyFurnace;
    public static boolean itemMemoryLoss;
    public static boolean creeperLift;
    public static boolean wanderingBed;
    public static boolean iceBetrayal;
    public static boolean inventoryTetris;
    public static boolean goldCurse;
    /**
     * Declared true, unlike the other chaos3 mirrors. Before onLoad, sheepSwarm reads true even if
     * the file sets chaos3.sheepSwarm to false.
     */
    public static boolean sheepSwarm = true;
    public static boolean lavaFlowsUp;
    public static boolean slimeSplit;
    public static boolean swimParadox;
    public static boolean reverseTrade;
    public static boolean fishingTrap;
    public static boolean randomRespawn;
    // chaos4
    public static boolean hayBaleExplodes = true;
    public static boolean zombieDig;
    public static boolean wallClimb;
    public static boolean furnaceBurnsAround;
    public static boolean randomEnchant;
    public static boolean crazyHorse;
    // chaos5
    public static boolean totemBetrayal;
    public static boolean endermanMirror;
    public static boolean xpThief;
    public static boolean fakeDiamondOre;
    // chaos6
    public static boolean poisonedWater;
    /**
     * chaos6 mirrors, filled in declaration order by onLoad, from poisonedWater through
     * mushroomSpread.
     */
    public static boolean mirrorDamage;
    public static boolean cursedAnvil;
    public static boolean phantomSpawner;
    public static boolean magneticOre;
    public static boolean flippedCraft;
    public static boolean ghostBlock;
    public static boolean corrosiveRain;
    public static boolean hungerStrike;
    public static boolean beehiveBomb;
    public static boolean thunderStep;
    public static boolean tridentBoomerang;
    public static boolean creeperNetwork;
    public static boolean hotFloor;
    public static boolean invisibleMobs;
    public static boolean portalSickness;
    public static boolean starvingCrafting;
    public static boolean enchantDecay;
    public static boolean blazeSpread;
    public static boolean anvilRain;
    public static boolean stoneFace;
    public static boolean voidMagnet;
    public static boolean nightTerror;
    public static boolean spongeAbsorb;
    public static boolean pickaxeHunger;
    public static boolean zombieReinforcements;
    public static boolean frozenLoot;
    public static boolean compassBetray;
    public static boolean silverSick;
    public static boolean cauldronCurse;
    public static boolean mobMemory;
    public static boolean explosiveDeath;
    public static boolean brokenLevitation;
    public static boolean dragonEcho;
    public static boolean mushroomSpread;

    // expansion.terrain
    public static boolean trampleErosion;
    /**
     * expansion mirrors for all five banners. Their values come from the single [expansion] table,
     * one key per field.
     */
    public static boolean overgrowthWeeds;
    public static boolean composterFerment;
    public static boolean berryBushEntangle;
    public static boolean suffocatingCanopy;
    public static boolean snapVine;
    public static boolean sporeFlowerAllergy;
    public static boolean cactusNeedleBurst;

    // expansion.block
    public static boolean pistonCrush;
    public static boolean pressurePlateJam;
    public static boolean shortCircuit;
    public static boolean dispenserBackfire;
    public static boolean minecartDerailment;
    public static boolean railObstruction;
    public static boolean elytraTurbulence;
    public static boolean bubbleColumnVortex;

    // expansion.mob
    public static boolean drownedConvergence;
    public static boolean squidInkBlindness;
    public static boolean pufferfishSpikeTrap;
    public static boolean powderSnowCollapse;
    public static boolean lightningRodOverload;
    public static boolean mountainHypoxia;

    // expansion.item
    public static boolean brewingVolatility;
    public static boolean milkPurgeNausea;
    public static boolean splashbackPotions;
    public static boolean cursedMapInversion;
    public static boolean spyglassGlare;
    public static boolean suspiciousGravelCollapse;

    // expansion.misc
    public static boolean trapdoorSlam;
    public static boolean cursedHangingSign;
    public static boolean campfireSmokeAsphyxiation;
    public static boolean bellAlarmPanic;
    public static boolean shieldSplinter;
    public static boolean heavyArmorSink;
    public static boolean wanderingTraderScam;

    /**
     * Forge's EventBusSubscriber registration picks up only static methods on the class, so this
     * handler must stay static. Taking the base ModConfigEvent type means both the Loading and
     * Reloading subclasses arrive here. The handler does not check event.getConfig(), so every
     * ModConfigEvent this class receives copies all values again.
     */
    @SubscribeEvent
   static void onLoad(final ModConfigEvent event) {
      // get() returns a boxed Boolean. The assignment unboxes it into the primitive
      // field.
      sniperSkeletons = SNIPER_SKELETONS_ENABLED.get();
      // The assignments follow the declaration order of the defines, one per field. A field left
      // out of this list would keep its initial value for good, whatever the file says.
      learningCreepers = LEARNING_CREEPERS_ENABLED.get();
      eyeThief = EYE_THIEF_ENABLED.get();
      decoyStronghold = DECOY_STRONGHOLD_ENABLED.get();
      chickenDefense = CHICKEN_DEFENSE_ENABLED.get();
      // greedyPig starts true from its declaration. With greedyPig = false under [troll] in the
      // file, this line turns it false, and this is the only place in the class where that can
      // happen.
      greedyPig = GREEDY_PIG_ENABLED.get();
      fakeEnd = FAKE_END_ENABLED.get();
      polkaWither = POLKA_WITHER_ENABLED.get();
      sinkingBoats = SINKING_BOATS_ENABLED.get();
      collapsingBlocks = COLLAPSING_BLOCKS_ENABLED.get();
      hostileVillagers = HOSTILE_VILLAGERS_ENABLED.get();
      mandatorySmelting = MANDATORY_SMELTING_ENABLED.get();
      memoryChests = MEMORY_CHESTS_ENABLED.get();
      openAirCurse = OPEN_AIR_CURSE_ENABLED.get();
      flammableCoal = FLAMMABLE_COAL_ENABLED.get();
      fallingTrees = FALLING_TREES_ENABLED.get();
      fragileTools = FRAGILE_TOOLS_ENABLED.get();
      unstableWaterBucket = UNSTABLE_WATER_BUCKET_ENABLED.get();
      rottenWood = ROTTEN_WOOD_ENABLED.get();
      dyingTorches = DYING_TORCHES_ENABLED.get();
      spoilingFood = SPOILING_FOOD_ENABLED.get();
      recipeShuffle = RECIPE_SHUFFLE_ENABLED.get();
      escapingAnimals = ESCAPING_ANIMALS_ENABLED.get();
      cowKick = COW_KICK_ENABLED.get();
      bouncingArrows = BOUNCING_ARROWS_ENABLED.get();
      hungryWolves = HUNGRY_WOLVES_ENABLED.get();
      scorchingDesert = SCORCHING_DESERT_ENABLED.get();
      freezingNight = FREEZING_NIGHT_ENABLED.get();
      darknessVision = DARKNESS_VISION_ENABLED.get();
      sleepDeprivation = SLEEP_DEPRIVATION_ENABLED.get();
      fragileLadders = FRAGILE_LADDERS_ENABLED.get();
      shatteringGlass = SHATTERING_GLASS_ENABLED.get();
      fakeIronOre = FAKE_IRON_ORE_ENABLED.get();
      greedyHopper = GREEDY_HOPPER_ENABLED.get();
      wanderingItems = WANDERING_ITEMS_ENABLED.get();
      fastZombies = FAST_ZOMBIES_ENABLED.get();
      tripleShot = TRIPLE_SHOT_ENABLED.get();
      noWaterClutch = NO_WATER_CLUTCH_ENABLED.get();
      explodingDoors = EXPLODING_DOORS_ENABLED.get();
      babyMobZombieSwarm = BABY_MOB_ZOMBIE_SWARM_ENABLED.get();
      hostileIronGolem = HOSTILE_IRON_GOLEM_ENABLED.get();
      grassCollapse = GRASS_COLLAPSE_ENABLED.get();
      reverseGravity = REVERSE_GRAVITY_ENABLED.get();
      wallCollapse = WALL_COLLAPSE_ENABLED.get();
      greedyChest = GREEDY_CHEST_ENABLED.get();
      greedyFurnace = GREEDY_FURNACE_ENABLED.get();
      itemMemoryLoss = ITEM_MEMORY_LOSS_ENABLED.get();
      creeperLift = CREEPER_LIFT_ENABLED.get();
      wanderingBed = WANDERING_BED_ENABLED.get();
      iceBetrayal = ICE_BETRAYAL_ENABLED.get();
      inventoryTetris = INVENTORY_TETRIS_ENABLED.get();
      goldCurse = GOLD_CURSE_ENABLED.get();
      // sheepSwarm leaves its initial true here. From now on it follows the chaos3.sheepSwarm
      // entry, like every other field.
      sheepSwarm = SHEEP_SWARM_ENABLED.get();
      lavaFlowsUp = LAVA_FLOWS_UP_ENABLED.get();
      slimeSplit = SLIME_SPLIT_ENABLED.get();
      swimParadox = SWIM_PARADOX_ENABLED.get();
      reverseTrade = REVERSE_TRADE_ENABLED.get();
      fishingTrap = FISHING_TRAP_ENABLED.get();
      randomRespawn = RANDOM_RESPAWN_ENABLED.get();
      // hayBaleExplodes, initially true, takes the chaos4.hayBaleExplodes value here. The other
      // chaos4 fields that follow were false until this point.
      hayBaleExplodes = HAY_BALE_EXPLODES_ENABLED.get();
      zombieDig = ZOMBIE_DIG_ENABLED.get();
      wallClimb = WALL_CLIMB_ENABLED.get();
      furnaceBurnsAround = FURNACE_BURNS_AROUND_ENABLED.get();
      randomEnchant = RANDOM_ENCHANT_ENABLED.get();
      crazyHorse = CRAZY_HORSE_ENABLED.get();
      totemBetrayal = TOTEM_BETRAYAL_ENABLED.get();
      endermanMirror = ENDERMAN_MIRROR_ENABLED.get();
      xpThief = XP_THIEF_ENABLED.get();
      fakeDiamondOre = FAKE_DIAMOND_ORE_ENABLED.get();
      poisonedWater = POISONED_WATER_ENABLED.get();
      mirrorDamage = MIRROR_DAMAGE_ENABLED.get();
      cursedAnvil = CURSED_ANVIL_ENABLED.get();
      phantomSpawner = PHANTOM_SPAWNER_ENABLED.get();
      magneticOre = MAGNETIC_ORE_ENABLED.get();
      flippedCraft = FLIPPED_CRAFT_ENABLED.get();
      ghostBlock = GHOST_BLOCK_ENABLED.get();
      corrosiveRain = CORROSIVE_RAIN_ENABLED.get();
      hungerStrike = HUNGER_STRIKE_ENABLED.get();
      beehiveBomb = BEEHIVE_BOMB_ENABLED.get();
      thunderStep = THUNDER_STEP_ENABLED.get();
      tridentBoomerang = TRIDENT_BOOMERANG_ENABLED.get();
      creeperNetwork = CREEPER_NETWORK_ENABLED.get();
      hotFloor = HOT_FLOOR_ENABLED.get();
      invisibleMobs = INVISIBLE_MOBS_ENABLED.get();
      portalSickness = PORTAL_SICKNESS_ENABLED.get();
      starvingCrafting = STARVING_CRAFTING_ENABLED.get();
      enchantDecay = ENCHANT_DECAY_ENABLED.get();
      blazeSpread = BLAZE_SPREAD_ENABLED.get();
      anvilRain = ANVIL_RAIN_ENABLED.get();
      stoneFace = STONE_FACE_ENABLED.get();
      voidMagnet = VOID_MAGNET_ENABLED.get();
      nightTerror = NIGHT_TERROR_ENABLED.get();
      spongeAbsorb = SPONGE_ABSORB_ENABLED.get();
      pickaxeHunger = PICKAXE_HUNGER_ENABLED.get();
      zombieReinforcements = ZOMBIE_REINFORCEMENTS_ENABLED.get();
      frozenLoot = FROZEN_LOOT_ENABLED.get();
      compassBetray = COMPASS_BETRAY_ENABLED.get();
      silverSick = SILVER_SICK_ENABLED.get();
      cauldronCurse = CAULDRON_CURSE_ENABLED.get();
      mobMemory = MOB_MEMORY_ENABLED.get();
      explosiveDeath = EXPLOSIVE_DEATH_ENABLED.get();
      brokenLevitation = BROKEN_LEVITATION_ENABLED.get();
      dragonEcho = DRAGON_ECHO_ENABLED.get();
      // Last chaos6 copy. The expansion assignments below run in the order of the terrain, block,
      // mob, item and misc banners.
      mushroomSpread = MUSHROOM_SPREAD_ENABLED.get();
      trampleErosion = TRAMPLE_EROSION_ENABLED.get();
      overgrowthWeeds = OVERGROWTH_WEEDS_ENABLED.get();
      composterFerment = COMPOSTER_FERMENT_ENABLED.get();
      berryBushEntangle = BERRY_BUSH_ENTANGLE_ENABLED.get();
      suffocatingCanopy = SUFFOCATING_CANOPY_ENABLED.get();
      snapVine = SNAP_VINE_ENABLED.get();
      sporeFlowerAllergy = SPORE_FLOWER_ALLERGY_ENABLED.get();
      cactusNeedleBurst = CACTUS_NEEDLE_BURST_ENABLED.get();
      pistonCrush = PISTON_CRUSH_ENABLED.get();
      pressurePlateJam = PRESSURE_PLATE_JAM_ENABLED.get();
      shortCircuit = SHORT_CIRCUIT_ENABLED.get();
      dispenserBackfire = DISPENSER_BACKFIRE_ENABLED.get();
      minecartDerailment = MINECART_DERAILMENT_ENABLED.get();
      railObstruction = RAIL_OBSTRUCTION_ENABLED.get();
      elytraTurbulence = ELYTRA_TURBULENCE_ENABLED.get();
      bubbleColumnVortex = BUBBLE_COLUMN_VORTEX_ENABLED.get();
      drownedConvergence = DROWNED_CONVERGENCE_ENABLED.get();
      squidInkBlindness = SQUID_INK_BLINDNESS_ENABLED.get();
      pufferfishSpikeTrap = PUFFERFISH_SPIKE_TRAP_ENABLED.get();
      powderSnowCollapse = POWDER_SNOW_COLLAPSE_ENABLED.get();
      lightningRodOverload = LIGHTNING_ROD_OVERLOAD_ENABLED.get();
      mountainHypoxia = MOUNTAIN_HYPOXIA_ENABLED.get();
      brewingVolatility = BREWING_VOLATILITY_ENABLED.get();
      milkPurgeNausea = MILK_PURGE_NAUSEA_ENABLED.get();
      splashbackPotions = SPLASHBACK_POTIONS_ENABLED.get();
      cursedMapInversion = CURSED_MAP_INVERSION_ENABLED.get();
      spyglassGlare = SPYGLASS_GLARE_ENABLED.get();
      suspiciousGravelCollapse = SUSPICIOUS_GRAVEL_COLLAPSE_ENABLED.get();
      trapdoorSlam = TRAPDOOR_SLAM_ENABLED.get();
      cursedHangingSign = CURSED_HANGING_SIGN_ENABLED.get();
      campfireSmokeAsphyxiation = CAMPFIRE_SMOKE_ASPHYXIATION_ENABLED.get();
      bellAlarmPanic = BELL_ALARM_PANIC_ENABLED.get();
      shieldSplinter = SHIELD_SPLINTER_ENABLED.get();
      heavyArmorSink = HEAVY_ARMOR_SINK_ENABLED.get();
      // Last copy. Across this method every mirror field gets exactly one assignment from its
      // BooleanValue, in the same order as the defines. When adding an option, put its assignment
      // in the matching group so that order keeps mirroring the declarations.
      wanderingTraderScam = WANDERING_TRADER_SCAM_ENABLED.get();
   }

}
