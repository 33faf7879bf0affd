/*
 * Tests the chaos jobs by posting Forge events straight onto the shared event bus and then
 * checking the world, entities and shown messages. Each test gets a player from fresh() and stages
 * blocks, items or entities with the helpers at the bottom. Before each post it plants a queue of
 * rolls in the level's f_46441_ through TestGame.rolls, so a job's chance check and any direction
 * pick read those values and not real randomness. Tests that fire a job use rolls below its
 * chance, and rollsAtTheChanceLeaveEverythingAsItWas pins each boundary. Rolls, game time and the
 * player's shown messages are level or player state that carries over from one post to the next
 * within a test.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.talmevex.chaos.VillagerMeleeAttackGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Most tests use the constant block POS, two blocks east and three south of the player's block, so
 * a job that looks near the player finds it.
 */
class ChaosFtoHTest {
    // Beside the player, who stands at (10.5, 64, -2.5) in block (10, 64, -3)
    private static final BlockPos POS = new BlockPos(12, 64, 0);
    /**
     * Every tick event in these tests is posted in this phase.
     */
    private static final TickEvent.Phase END = TickEvent.Phase.END;

    @Test
    void diamondOreVanishesIntoSilverfish() {
        // post returns true when the break event was cancelled, so the ore never drops normally;
        // instead POS ends up matching m_60795_ and three silverfish stand at POS's centre, (12 +
        // 0.5, 64 + 0.5, 0 + 0.5).
        ServerPlayer p = fresh();
        assertTrue(breakAt(p, Blocks.f_152474_, 0.3, 0.9, 0.5));
        assertTrue(p.m_9236_().m_8055_(POS).m_60795_());
        List<Silverfish> fish = all(p, Silverfish.class);
        assertEquals(3, fish.size());
        assertEquals(new Vec3(12.5, 64.5, 0.5), fish.get(0).m_20182_());
        assertEquals(180f, fish.get(0).m_146908_());
        said(p, "That diamond ore was fake, and silverfish burst out of it!", false);
    }

    @Test
    void ownerlessIngotOnAFurnaceTurnsToGravel() {
        ServerPlayer p = fresh();
        // An ingot entity with no owner, landing on the block ingot() places, becomes the same
        // count of gravel: 4 in, 4 out.
        assertEquals("4 minecraft:gravel", ingot(p, null, 0.1).m_32055_().toString());
        said(p, "The iron came out of the furnace as worthless gravel.", true);
    }

    @Test
    void brokenLogDropsTheTrunkAboveTowardThePlayer() {
        ServerPlayer p = fresh();
        Level l = p.m_9236_();
        Block log = new Block("minecraft:oak_log");
        // A trunk of 3 above the broken log; the log past the gap at 68 stays
        for (int y : new int[] {65, 66, 67, 69}) l.m_7731_(POS.m_6630_(y - 64), log.m_49966_(), 3);
        // The break is not cancelled, so POS still holds its log afterwards; only the trunk above
        // it is turned into falling blocks.
        assertFalse(breakAt(p, log));
        List<FallingBlockEntity> fall = all(p, FallingBlockEntity.class);
        // The entities come out top first, 67 then 66 then 65, and the scan stops at the gap at
        // 68.
        assertEquals(List.of(67, 66, 65), fall.stream().map(f -> f.m_20183_().m_123342_()).toList());
        // Horizontal offset from the broken block's corner (12, 0) to the player (10.5, -2.5) is
        // (-1.5, -2.5), length sqrt(8.5) ≈ 2.915; each falling log is pushed along that unit
        // vector at speed 0.15.
        double len = Math.sqrt(1.5 * 1.5 + 2.5 * 2.5);
        for (FallingBlockEntity f : fall) {
            assertEquals(log, f.m_31980_().m_60734_());
            // The spot each falling log left behind is checked by that log's own position.
            assertTrue(l.m_8055_(f.m_20183_()).m_60795_());
            assertEquals(1.5f, f.fallDamagePerDistance);
            assertEquals(20, f.fallDamageMax);
            // Tolerance 1e-9 because the expected value is built from a square root.
            assertEquals(-1.5 / len * 0.15, f.m_20184_().f_82479_, 1e-9);
            assertEquals(-2.5 / len * 0.15, f.m_20184_().f_82481_, 1e-9);
        }
        assertEquals(log, l.m_8055_(POS).m_60734_());
        assertEquals(log, l.m_8055_(POS.m_6630_(5)).m_60734_());
    }

    @Test
    void joiningZombieRunsTwiceAsFast() {
        Zombie z = zombie(fresh());
        // zombie() sets the base speed to 0.23 before the entity joins, so doubling on join gives
        // 0.46.
        assertEquals(0.46, z.m_21051_(Attributes.f_22279_).m_22115_(), 1e-9);
        // This flag is what keeps a second join from doubling again, as
        // onceDoneJobsAreNotDoneAgain checks.
        assertTrue(z.getPersistentData().m_128471_("rv_fast_zombie"));
    }

    @Test
    void catchYanksThePlayerTowardTheHook() {
        ServerPlayer p = fresh();
        // The catch is not cancelled; only the player's motion changes.
        assertFalse(fish(p, 0.4, true));
        // The hook sits at (+3, -4, 0) from the player, a unit direction (0.6, -0.8, 0); scaled by
        // 1.2 the x part is 0.72, z stays 0, and y is set to 0.5.
        near(new Vec3(0.72, 0.5, 0), p.m_20184_());
        // The player's f_19864_ flag has to be raised along with the new motion.
        assertTrue(p.f_19864_);
        said(p, "Your catch pulled you toward the water!", true);
    }

    @Test
    void agedCoalBurnsUpIntoTheFirstFreeSide() {
        // Blocking the north side (z -4) of the coal's block (10, 64, -3) makes the job pick a
        // later side, here south at z -2.
        ServerPlayer p = fresh();
        set(p, new BlockPos(10, 64, -4), Blocks.f_50069_);
        ItemEntity coal = coal(p, 600, 0.1);
        // Age 600 with roll 0.1 burns the coal away; age 599 or roll 0.15 leave it, per the guard
        // and boundary tests.
        assertTrue(coal.isRemoved());
        assertEquals(Blocks.f_50083_, p.m_9236_().m_8055_(new BlockPos(10, 64, -2)).m_60734_());
    }

    @Test
    void craftingGridIsMirroredOnOpenAndSometimesAfterACraft() {
        ServerPlayer p = fresh();
        CraftingMenu menu = grid(p, Items.f_42413_, Items.f_42416_, Items.f_42417_);
        post(new PlayerContainerEvent.Open(p, menu));
        // grid() filled slots 1, 5 and 9; opening mirrors left and right, so 1 goes to 3, 5 stays,
        // 9 goes to 7, and slot 1 is left empty.
        assertEquals(List.of(Items.f_41852_, Items.f_42413_, Items.f_42416_, Items.f_42417_), items(menu, 1, 3, 5, 7));
        said(p, "Your crafting grid has been flipped!", true);
        // Clearing the messages makes the next check prove the craft spoke again, not the open.
        p.shown.clear();
        craft(p, menu, 0.3);
        // Roll 0.3 flips the grid back: 3 to 1, 7 to 9, and 3 is now empty.
        assertEquals(List.of(Items.f_42413_, Items.f_41852_, Items.f_42416_, Items.f_42417_), items(menu, 1, 3, 5, 9));
        said(p, "Your crafting grid has been flipped!", true);
    }

    @Test
    void climbedLadderSnapsAndDrops() {
        ServerPlayer p = fresh();
        // Climb 0.1, age 10 and roll 0.01 fire the job; climb 0.01, age 11 or roll 0.02 do not.
        BlockPos at = ladder(p, 0.1, 10, 0.01);
        assertTrue(p.m_9236_().m_8055_(at).m_60795_());
        // The snapped ladder is dropped as a one-item entity.
        assertEquals("1 minecraft:ladder", all(p, ItemEntity.class).get(0).m_32055_().toString());
    }

    @Test
    void pickaxeOnAMuchHarderBlockTakesExtraWear() {
        ServerPlayer p = fresh();
        // Obsidian 50: iron speed 6 gives 8.3, capped at 5; gold speed 12 gives 4.2, cut to 4
        assertEquals(5, wear(p, Items.f_42385_, Blocks.f_50080_));
        assertEquals(4, wear(p, Items.f_42432_, Blocks.f_50080_));
    }

    /**
     * The counter in rv_night_cold grows by one per player tick while exposed at night and drives
     * the slowness level.
     */
    @Test
    void nightExposureBuildsColdIntoSlownessAndShelterOrDayResetsIt() {
        ServerPlayer p = fresh();
        Level l = p.m_9236_();
        CompoundTag data = p.getPersistentData();
        l.setDayTime(18000);
        // Each pair is {counter before the tick, expected amplifier}: 599 grows to 600 and gives
        // amplifier 0, 2399 grows to 2400 and gives amplifier 1.
        int[][] steps = {{599, 0}, {2399, 1}};
        for (int[] s : steps) {
            data.m_128405_("rv_night_cold", s[0]);
            tick(p, 7);
            assertEquals(s[0] + 1, data.m_128451_("rv_night_cold"));
            MobEffectInstance slow = p.effects.get(MobEffects.f_19597_);
            assertEquals(s[1], slow.m_19564_());
            // The effect lasts 40 ticks each time, so it needs renewing while exposure goes on.
            assertEquals(40, slow.m_19557_());
        }
        set(p, new BlockPos(10, 70, -3), Blocks.f_50069_);
        tick(p, 7);
        assertEquals(0, data.m_128451_("rv_night_cold"));
        assertNull(p.effects.get(MobEffects.f_19597_));
        l.m_7471_(new BlockPos(10, 70, -3), false);
        // With the roof removed and the counter set past 600, one tick brings the slowness back,
        // so exposure can be tested again.
        data.m_128405_("rv_night_cold", 699);
        tick(p, 7);
        assertNotNull(p.effects.get(MobEffects.f_19597_));
        // Only the time of day changes here, and the counter and effect are cleared again.
        l.setDayTime(25000);
        tick(p, 7);
        assertEquals(0, data.m_128451_("rv_night_cold"));
        assertNull(p.effects.get(MobEffects.f_19597_));
    }

    @Test
    void firstChestOpenFreezesTheLoot() {
        ServerPlayer p = fresh();
        ChestBlockEntity chest = chest(p, new BlockPos(12, 64, 5));
        // Slot 4 holds 5 of a block; after freezing it is 5 packed ice, so the count is kept.
        chest.m_6836_(4, new ItemStack(Blocks.f_50493_, 5));
        chest.lootTable = "minecraft:chests/igloo_chest";
        open(p, chest, InteractionHand.MAIN_HAND, 0.1);
        assertEquals("5 minecraft:packed_ice", chest.m_8020_(4).toString());
        // Clearing the loot table and marking the chest changed keeps the frozen contents from
        // being replaced when loot would be generated.
        assertNull(chest.lootTable);
        assertTrue(chest.changed);
        said(p, "The loot in this chest has frozen into packed ice!", true);
    }

    @Test
    void litFurnaceSetsFireAndBurnsWhoIsNear() {
        ServerPlayer p = fresh();
        furnace(p, POS, true);
        levelTick(p, 100, 0.2); // nextInt(6) = 1: UP
        // The fire lands on the side picked from the same 0.2 roll, and the player nearby gets 60
        // fire ticks.
        assertEquals(Blocks.f_50083_, p.m_9236_().m_8055_(POS.m_7494_()).m_60734_());
        assertEquals(60, p.getFireTicks());
    }

    @Test
    void stoneRefusesToBreakThenBreaksTwoSecondsLater() {
        ServerPlayer p = fresh();
        Level l = p.m_9236_();
        // The delayed break is scheduled from this game time, 1000, 40 ticks ahead.
        l.setGameTime(1000);
        // Roll 0.01 is under the 0.05 chance, so the break is cancelled and a sound plays at POS
        // with pitch 0.5.
        assertTrue(breakAt(p, Blocks.f_50069_, 0.01));
        assertEquals(0.5f, l.sounds.get(0).pitch());
        assertEquals(POS, l.sounds.get(0).blockPos());
        said(p, "The block refused to break...", true);
        // Server ticks, not player ticks, carry out the delayed break: at 1039 the block still
        // stands, at 1040 it is gone and one block item is dropped.
        serverTick(p, 1039);
        assertEquals(Blocks.f_50069_, l.m_8055_(POS).m_60734_());
        serverTick(p, 1040);
        assertTrue(l.m_8055_(POS).m_60795_());
        assertEquals("1 minecraft:stone", all(p, ItemEntity.class).get(0).m_32055_().toString());
    }

    @Test
    void goldItemSlipsOutOfTheInventory() {
        ServerPlayer p = fresh();
        // Five gold in slot 3 and roll 0.05, under the 0.1 chance, take exactly one from that
        // slot.
        p.m_150109_().m_6836_(3, new ItemStack(Items.f_42417_, 5));
        tick(p, 100, 0.05);
        assertEquals(4, p.m_150109_().m_8020_(3).m_41613_());
        ItemEntity drop = all(p, ItemEntity.class).get(0);
        assertEquals("1 minecraft:gold_ingot", drop.m_32055_().toString());
        // The slipped item starts at the player's feet plus 0.5 in y and is thrown with (-0.225,
        // 0.4, -0.225).
        assertEquals(new Vec3(10.5, 64.5, -2.5), drop.m_20182_());
        near(new Vec3(-0.225, 0.4, -0.225), drop.m_20184_());
        said(p, "A gold item slipped out of your inventory!", true);
        // It lands within the player's reach, but the player's next tick does not take it back
        p.tick();
        assertFalse(drop.isRemoved());
    }

    @Test
    void grassUnderfootFallsWithTheDirtBelow() {
        ServerPlayer p = fresh();
        BlockPos grass = new BlockPos(10, 63, -3);
        set(p, grass, Blocks.f_50440_);
        set(p, grass.m_7495_(), Blocks.f_50493_);
        // The job only looks under a player whose on-ground flag is set.
        p.setOnGround(true);
        tick(p, 20, 0.01);
        // Grass falls first, then the dirt beneath it, and both positions are left matching
        // m_60795_.
        assertEquals(List.of(Blocks.f_50440_, Blocks.f_50493_),
                all(p, FallingBlockEntity.class).stream().map(f -> f.m_31980_().m_60734_()).toList());
        assertTrue(p.m_9236_().m_8055_(grass).m_60795_() && p.m_9236_().m_8055_(grass.m_7495_()).m_60795_());
    }

    @Test
    void closedChestSnatchesOneItem() {
        ServerPlayer p = fresh();
        // Ten of a block sit in player slot 0; the chest already holds one item in slot 0.
        p.m_150109_().m_6836_(0, new ItemStack(Blocks.f_50069_, 10));
        ChestBlockEntity chest = closeChest(p, 1, 0.2);
        assertEquals(9, p.m_150109_().m_8020_(0).m_41613_());
        // The snatched item goes into chest slot 1, the first one free, and the player's stack
        // drops from 10 to 9.
        assertEquals("1 minecraft:stone", chest.m_8020_(1).toString());
        assertTrue(chest.changed);
        said(p, "The chest snatched an item from your inventory!", true);
    }

    @Test
    void nearbyFurnaceEatsAnInputItem() {
        ServerPlayer p = fresh();
        FurnaceBlockEntity f = furnace(p, POS, false);
        // Three items sit in the furnace's slot 0; roll 0.1 at level tick time 600 removes one and
        // marks the furnace changed.
        f.m_6836_(0, new ItemStack(Items.f_151050_, 3));
        levelTick(p, 600, 0.1);
        assertEquals(2, f.m_8020_(0).m_41613_());
        assertTrue(f.changed);
        said(p, "A nearby furnace swallowed one of its items.", true);
    }

    @Test
    void nearbyHopperSpitsAnItemBesideItself() {
        ServerPlayer p = fresh();
        // The hopper sits at POS + 20; roll 0.1 passes the 0.2 chance, and 0.6 × 4 = 2.4 gives
        // index 2.
        HopperBlockEntity h = hopper(p, 0.1, 0.6); // nextInt(4) = 2: EAST
        assertEquals(3, h.m_8020_(2).m_41613_());
        ItemEntity drop = all(p, ItemEntity.class).get(0);
        assertEquals("1 minecraft:wheat", drop.m_32055_().toString());
        // The drop is 0.7 east of the hopper's centre x 12.5, at 13.2, with y 84 + 0.5 and z 0.5.
        near(new Vec3(13.2, 84.5, 0.5), drop.m_20182_());
    }

    @Test
    void golemsHuntPlayersAndSplitIntoMinisOnDeath() {
        ServerPlayer p = fresh();
        ServerLevel l = (ServerLevel) p.m_9236_();
        IronGolem golem = EntityType.f_20460_.m_20615_(l);
        golem.m_6034_(12, 64, 0);
        l.m_7967_(golem);
        // A golem added to the level already carries a player target goal at priority 1.
        assertTrue(huntsPlayers(golem));
        // Roll 0.25 both picks the count of minis and their offset and facing.
        l.f_46441_ = TestGame.rolls(0.25); // 2 minis at -0.5, -0.5, facing 90
        // The death is caused by the player, and the test expects each mini to target that player.
        post(new LivingDeathEvent(golem, l.m_269111_().m_269333_(p)));
        List<IronGolem> minis = all(p, IronGolem.class).stream().filter(g -> g != golem).toList();
        assertEquals(2, minis.size());
        for (IronGolem m : minis) {
            // Each mini stands at the dead golem's (12, 64, 0) moved by (-0.5, 0, -0.5).
            assertEquals(new Vec3(11.5, 64, -0.5), m.m_20182_());
            assertEquals(50f, m.m_21223_());
            assertEquals(7.5, m.m_21051_(Attributes.f_22281_).m_22115_());
            assertEquals(0.375, m.m_21051_(Attributes.f_22279_).m_22115_());
            assertTrue(m.getPersistentData().m_128471_("rv_mini_golem"));
            assertSame(p, m.m_5448_());
            assertTrue(huntsPlayers(m));
        }
    }

    @Test
    void villagersHuntAndPunchPlayers() {
        ServerPlayer p = fresh();
        Villager v = new Villager(null, p.m_9236_());
        v.m_6034_(12, 64, -2.5);
        p.m_9236_().m_7967_(v);
        assertTrue(huntsPlayers(v));
        // The goal selector has to hold the melee goal at priority 1, next to the target goal.
        assertTrue(v.f_21345_.m_148105_().stream()
                .anyMatch(w -> w.m_26012_() == 1 && w.m_26015_() instanceof VillagerMeleeAttackGoal));
        // One tick picks the player as target, sets navigation toward the player at speed 1.2, and
        // lands a punch of 2 health (20 to 18).
        v.tick();
        assertSame(p, v.m_5448_());
        assertSame(p, v.m_21573_().targetEntity);
        assertEquals(1.2, v.m_21573_().speed);
        assertEquals(18f, p.m_21223_());
        // The next 19 ticks do no damage; the 20th punches again, so hits come 20 ticks apart.
        for (int i = 0; i < 19; i++) v.tick();
        assertEquals(18f, p.m_21223_());
        v.tick();
        assertEquals(16f, p.m_21223_());
    }

    @Test
    void netherrackOutsideTheNetherBurnsEvery40Ticks() {
        ServerPlayer p = fresh();
        set(p, new BlockPos(10, 63, -3), Blocks.f_50134_);
        // Game time stays at 7 on every tick, so the 40-tick rhythm is counted per player tick,
        // not by the level clock: 39 ticks leave 20 health, the 40th takes 2.
        for (int i = 0; i < 39; i++) tick(p, 7);
        assertEquals(20f, p.m_21223_());
        tick(p, 7);
        assertEquals(18f, p.m_21223_());
    }

    @Test
    void mealCanLeaveThePlayerHungrier() {
        ServerPlayer p = fresh();
        // eat() first sets food to 15; roll 0.1 leaves 9 and adds hunger at amplifier 2 for 200
        // ticks.
        eat(p, Items.f_42677_, 0.1);
        assertEquals(9, p.m_36324_().m_38702_());
        MobEffectInstance hunger = p.effects.get(MobEffects.f_19612_);
        assertEquals(2, hunger.m_19564_());
        assertEquals(200, hunger.m_19557_());
        said(p, "That food left you hungrier than before!", true);
    }

    /**
     * Each roll equals its job's chance, so a job that fires only below that value does nothing,
     * and the test checks that nothing changed.
     */
    @Test
    void rollsAtTheChanceLeaveEverythingAsItWas() {
        ServerPlayer p = fresh();
        Level l = p.m_9236_();
        assertFalse(breakAt(p, Blocks.f_50089_, 0.35));
        assertFalse(breakAt(p, Blocks.f_50069_, 0.05));
        // Roll 0.2 equals the ingot chance, so the four iron ingots stay iron.
        assertEquals("4 minecraft:iron_ingot", ingot(p, null, 0.2).m_32055_().toString());
        assertFalse(fish(p, 0.5, true));
        assertFalse(coal(p, 600, 0.15).isRemoved());
        CraftingMenu menu = grid(p, Items.f_42413_, Items.f_42416_, Items.f_42417_);
        craft(p, menu, 0.4);
        // Roll 0.4 leaves slot 1 where grid() put it.
        assertEquals(Items.f_42413_, items(menu, 1).get(0));
        BlockPos ladder = ladder(p, 0.1, 10, 0.02);
        assertFalse(l.m_8055_(ladder).m_60795_());
        ChestBlockEntity frozen = chest(p, new BlockPos(12, 64, 6));
        frozen.m_6836_(0, new ItemStack(Items.f_42413_));
        open(p, frozen, InteractionHand.MAIN_HAND, 0.15);
        open(p, frozen, InteractionHand.MAIN_HAND, 0.0); // the first roll was the only one
        assertEquals(Items.f_42413_, frozen.m_8020_(0).m_41720_());
        p.m_150109_().m_6836_(3, new ItemStack(Items.f_42417_, 5));
        tick(p, 100, 0.1);
        assertEquals(5, p.m_150109_().m_8020_(3).m_41613_());
        // Roll 0.3 equals the snatch chance, so the chest is not marked changed.
        assertFalse(closeChest(p, 1, 0.3).changed);
        // This lit furnace sits ten above POS so it stays clear of other blocks and of the chest
        // at POS.
        FurnaceBlockEntity f = furnace(p, POS.m_6630_(10), true);
        f.m_6836_(0, new ItemStack(Items.f_151050_, 3));
        levelTick(p, 600, 0.3); // 0.3 fails both the 20% (greedy) and the 30% (burns) rolls
        assertEquals(3, f.m_8020_(0).m_41613_());
        // No fire lands on the block above it.
        assertTrue(l.m_8055_(POS.m_6630_(11)).m_60795_());
        assertEquals(4, hopper(p, 0.2).m_8020_(2).m_41613_());
        eat(p, Items.f_42677_, 0.15);
        assertEquals(15, p.m_36324_().m_38702_());
        assertNull(p.effects.get(MobEffects.f_19612_));
        // No message key from these jobs was shown in the whole test, and the player's motion
        // stays zero, so no catch pull happened.
        assertEquals(List.of(), ours(p));
        assertEquals(Vec3.f_82478_, p.m_20184_());
    }

    @Test
    void grassCollapseNeedsItsRollAndGrass() {
        ServerPlayer p = fresh();
        set(p, new BlockPos(10, 63, -3), Blocks.f_50440_);
        p.setOnGround(true);
        // Roll 0.03 misses the grass chance.
        tick(p, 20, 0.03);
        set(p, new BlockPos(10, 63, -3), Blocks.f_50493_);
        tick(p, 40, 0.0);
        assertTrue(all(p, FallingBlockEntity.class).isEmpty());
    }

    @Test
    void guardsKeepTheJobsOff() {
        ServerPlayer p = fresh();
        Level l = p.m_9236_();
        // An ingot whose owner is a player is left as iron even with roll 0.0.
        assertEquals(Items.f_42416_, ingot(p, p, 0.0).m_32055_().m_41720_());
        // A catch with no hook entity is not cancelled and pulls nothing.
        assertFalse(fish(p, 0.0, false));
        assertFalse(coal(p, 599, 0.0).isRemoved());
        // Opening a crafting menu with an empty grid shows no flip message.
        post(new PlayerContainerEvent.Open(p, new CraftingMenu(p.m_150109_())));
        // A climb of 0.01 is too slow, and age 11 is passed over, even with roll 0.0.
        BlockPos slow = ladder(p, 0.01, 10, 0.0);
        assertFalse(l.m_8055_(slow).m_60795_());
        assertFalse(l.m_8055_(ladder(p, 0.1, 11, 0.0)).m_60795_());
        // Swords are no DiggerItem; stone is soft for an iron pickaxe
        assertEquals(0, wear(p, Items.f_42383_, Blocks.f_50080_));
        assertEquals(0, wear(p, Items.f_42385_, Blocks.f_50069_));
        // Opening with the off hand never freezes the loot, even with roll 0.0.
        ChestBlockEntity offHand = chest(p, new BlockPos(12, 64, 7));
        offHand.m_6836_(0, new ItemStack(Items.f_42413_));
        open(p, offHand, InteractionHand.OFF_HAND, 0.0);
        assertEquals(Items.f_42413_, offHand.m_8020_(0).m_41720_());
        p.m_150109_().m_6836_(0, new ItemStack(Blocks.f_50069_, 10));
        // A chest whose 27 slots are all full has nowhere to put a snatched item, so both sides
        // keep their counts.
        assertFalse(closeChest(p, 27, 0.0).changed);
        assertEquals(10, p.m_150109_().m_8020_(0).m_41613_());
        // An unlit furnace sets no fire even with roll 0.0.
        furnace(p, POS, false);
        levelTick(p, 100, 0.0);
        assertTrue(l.m_8055_(POS.m_7494_()).m_60795_());
        // The item coal() drops is not treated as a meal, so food stays 15.
        eat(p, Items.f_42413_, 0.0);
        assertEquals(15, p.m_36324_().m_38702_());
        assertEquals(List.of(), ours(p));
        assertEquals(Vec3.f_82478_, p.m_20184_());
        assertEquals(0, p.getFireTicks());
    }

    @Test
    void onceDoneJobsAreNotDoneAgain() {
        ServerPlayer p = fresh();
        ServerLevel l = (ServerLevel) p.m_9236_();
        Zombie z = zombie(p);
        // A second join event for the same zombie finds the flag and leaves the speed at 0.46.
        post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(z, l));
        assertEquals(0.46, z.m_21051_(Attributes.f_22279_).m_22115_(), 1e-9);
        IronGolem mini = EntityType.f_20460_.m_20615_(l);
        // A golem already flagged as a mini leaves no minis when it dies, so no golem shows up in
        // the level.
        mini.getPersistentData().m_128379_("rv_mini_golem", true);
        post(new LivingDeathEvent(mini, l.m_269111_().m_269264_()));
        assertTrue(all(p, IronGolem.class).isEmpty());
        // A ghost block replaced before its time is not broken later
        l.setGameTime(2000);
        assertTrue(breakAt(p, Blocks.f_50652_, 0.0));
        // The first break at 2000 was cancelled and scheduled for 2040; a second break of a
        // pending block is not cancelled.
        assertFalse(breakAt(p, Blocks.f_50652_, 0.0)); // already pending: this break goes through
        set(p, POS, Blocks.f_50080_);
        serverTick(p, 2040);
        assertEquals(Blocks.f_50080_, l.m_8055_(POS).m_60734_());
    }

    @Test
    void hotFloorSparesTheNether() {
        ServerPlayer p = fresh();
        // A second player in the server's level keyed by Level.f_46429_, standing on netherrack.
        ServerLevel nether = p.f_8924_.m_129880_(Level.f_46429_);
        ServerPlayer n = new ServerPlayer(p.f_8924_, nether, "Nether");
        n.m_6034_(0.5, 64, 0.5);
        nether.m_7731_(new BlockPos(0, 63, 0), Blocks.f_50134_.m_49966_(), 3);
        // Eighty ticks, twice the 40-tick rhythm, leave full health, so the burn job skips this
        // level.
        for (int i = 0; i < 80; i++) tick(n, 7);
        assertEquals(20f, n.m_21223_());
    }

    // ---- set-ups, each as the game would meet it

    private static ServerPlayer fresh() {
        // Every test starts at game time 7; tick(p, 7) keeps the clock there for player-tick jobs.
        ServerPlayer p = TestGame.player();
        p.m_9236_().setGameTime(7);
        return p;
    }

    private static boolean post(Event event) {
        // The Forge bus returns true when a handler cancelled the event, which breakAt, fish and
        // open pass on.
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static <T> List<T> all(Player p, Class<T> type) {
        // All entities of the type in the player's level, in the order the level lists them; the
        // log test relies on that order.
        return p.m_9236_().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    // Other jobs' handlers run on the same events and may speak too
    private static void said(ServerPlayer p, String text, boolean overlay) {
        // anyMatch lets other handlers add messages of their own; the expected text also serves as
        // the failure message.
        assertTrue(p.shown.stream().anyMatch(m -> m.message().getString().equals(text) && m.overlay() == overlay), text);
    }

    private static List<String> ours(ServerPlayer p) {
        // Collects the translation keys of shown messages and keeps only those starting with
        // talmevex.f, talmevex.g or talmevex.hunger, so an empty list means none of these jobs
        // spoke.
        return p.shown.stream().map(m -> ((MutableComponent) m.message()).getKey())
                .filter(k -> k != null && k.matches("talmevex\\.(f|g|hunger).*")).toList();
    }

    private static void set(Player p, BlockPos at, Block block) {
        // Places the block's default state in the player's level.
        p.m_9236_().m_7731_(at, block.m_49966_(), 3);
    }

    /**
     * Always places the block at POS first; rolls are planted only when given, otherwise the
     * level's current f_46441_ stays.
     */
    private static boolean breakAt(ServerPlayer p, Block block, double... rolls) {
        set(p, POS, block);
        if (rolls.length > 0) p.m_9236_().f_46441_ = TestGame.rolls(rolls);
        // The event carries the block's default state and the player as breaker.
        return post(new BlockEvent.BreakEvent(p.m_9236_(), POS, block.m_49966_(), p));
    }

    private static void tick(Player p, long time, double... rolls) {
        // Time is set before the post because some jobs check the game time.
        p.m_9236_().setGameTime(time);
        if (rolls.length > 0) p.m_9236_().f_46441_ = TestGame.rolls(rolls);
        post(new TickEvent.PlayerTickEvent(END, p));
    }

    private static void levelTick(Player p, long time, double roll) {
        // Drives level-wide jobs such as furnaces, hoppers and item entities with a single roll.
        p.m_9236_().setGameTime(time);
        p.m_9236_().f_46441_ = TestGame.rolls(roll);
        post(new TickEvent.LevelTickEvent(END, p.m_9236_()));
    }

    private static void serverTick(ServerPlayer p, long time) {
        p.m_9236_().setGameTime(time);
        // Server ticks carry scheduled work such as the delayed stone break.
        post(new TickEvent.ServerTickEvent(END, p.f_8924_));
    }

    private static ItemEntity ingot(ServerPlayer p, Player owner, double roll) {
        set(p, new BlockPos(8, 63, -3), Blocks.f_50094_);
        p.m_9236_().f_46441_ = TestGame.rolls(roll);
        ItemEntity ingot = new ItemEntity(p.m_9236_(), 8.5, 64, -2.5, new ItemStack(Items.f_42416_, 4));
        // A null owner makes an ownerless ingot; passing the player makes an owned one.
        ingot.setOwner(owner);
        // Tests check the stack straight after this add, with no tick posted, so the conversion
        // happens as the item joins the level.
        p.m_9236_().m_7967_(ingot);
        return ingot;
    }

    private static Zombie zombie(ServerPlayer p) {
        Zombie z = EntityType.f_20501_.m_20615_(p.m_9236_());
        // Fixing the base speed makes the expected 0.46 independent of the entity type's default.
        z.m_21051_(Attributes.f_22279_).m_22100_(0.23);
        p.m_9236_().m_7967_(z);
        return z;
    }

    // The hook 3 blocks east and 4 below the player: the pull is (0.6, -0.8, 0) scaled, y replaced
    private static boolean fish(ServerPlayer p, double roll, boolean hooked) {
        // With no hook the event carries null, which the guard test uses.
        FishingHook hook = hooked ? new FishingHook(null, p.m_9236_()) : null;
        if (hooked) hook.m_6034_(p.m_20185_() + 3, p.m_20186_() - 4, p.m_20189_());
        p.m_9236_().f_46441_ = TestGame.rolls(roll);
        // The catch is one item, and the result of post tells whether the event was cancelled.
        return post(new ItemFishedEvent(List.of(new ItemStack(Items.f_42530_)), 1, hook, p));
    }

    private static ItemEntity coal(ServerPlayer p, int age, double roll) {
        // The coal lands at the player's position, in block (10, 64, -3).
        ItemEntity coal = new ItemEntity(p.m_9236_(), 10.5, 64, -2.5, new ItemStack(Items.f_42413_, 3));
        coal.setAge(age);
        coal.setOwner(p); // dropped by the player: an ownerless one would turn to ore (mandatorySmelting)
        p.m_9236_().m_7967_(coal);
        // The level tick at time 20, not the join, is what lets the age-based burn run.
        levelTick(p, 20, roll);
        return coal;
    }

    private static CraftingMenu grid(ServerPlayer p, Item left, Item middle, Item right) {
        // Slots 1 to 9 form the 3×3 grid, slot 0 being the result, so 1, 5 and 9 are top-left,
        // centre and bottom-right.
        CraftingMenu menu = new CraftingMenu(p.m_150109_());
        menu.m_38853_(1).m_5852_(new ItemStack(left));
        menu.m_38853_(5).m_5852_(new ItemStack(middle));
        menu.m_38853_(9).m_5852_(new ItemStack(right));
        return menu;
    }

    private static void craft(ServerPlayer p, CraftingMenu menu, double roll) {
        // The craft event carries no menu, so the grid has to be reachable through the player's
        // f_36096_.
        p.f_36096_ = menu;
        p.m_9236_().f_46441_ = TestGame.rolls(roll);
        post(new PlayerEvent.ItemCraftedEvent(p, new ItemStack(Items.f_42524_), null));
    }

    private static List<Item> items(CraftingMenu menu, int... slots) {
        // Reads the item in each given slot, in the order the slots are passed.
        return java.util.Arrays.stream(slots).mapToObj(i -> menu.m_38853_(i).m_7993_().m_41720_()).toList();
    }

    private static BlockPos ladder(ServerPlayer p, double climb, int age, double roll) {
        set(p, p.m_20183_(), new LadderBlock("minecraft:ladder"));
        p.m_20334_(0, climb, 0);
        // The player's f_19797_ is set to the given age for this tick.
        p.f_19797_ = age;
        tick(p, 7, roll);
        // Motion is zeroed afterwards so later checks on the player's motion see only what other
        // jobs did.
        p.m_20334_(0, 0, 0);
        return p.m_20183_();
    }

    private static int wear(ServerPlayer p, Item tool, Block block) {
        // The same stack object stays referenced after being taken out of the hand, so its damage
        // can still be read.
        ItemStack held = new ItemStack(tool);
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        // Roll 0.99 is above every break chance shown here, so only the wear job acts.
        breakAt(p, block, 0.99);
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return held.m_41773_();
    }

    /**
     * The chest block and its block entity are both placed at the given position.
     */
    private static ChestBlockEntity chest(ServerPlayer p, BlockPos at) {
        set(p, at, Blocks.f_50087_);
        ChestBlockEntity chest = new ChestBlockEntity(at, Blocks.f_50087_.m_49966_());
        p.m_9236_().setBlockEntity(at, chest);
        return chest;
    }

    private static boolean open(ServerPlayer p, ChestBlockEntity chest, InteractionHand hand, double roll) {
        p.m_9236_().f_46441_ = TestGame.rolls(roll);
        BlockPos at = chest.getBlockPos();
        // The click hits the centre of the chest's block on its top face.
        return post(new PlayerInteractEvent.RightClickBlock(p, hand, at, new BlockHitResult(Vec3.m_82512_(at), Direction.UP, at, false)));
    }

    // A 3-row chest whose first `full` slots hold coal, closed by the player
    private static ChestBlockEntity closeChest(ServerPlayer p, int full, double roll) {
        // This chest is never placed in the level; a 3-row ChestMenu gives 27 slots, so full = 27
        // leaves none free.
        ChestBlockEntity chest = new ChestBlockEntity(POS, Blocks.f_50087_.m_49966_());
        for (int i = 0; i < full; i++) chest.m_6836_(i, new ItemStack(Items.f_42413_));
        p.m_9236_().f_46441_ = TestGame.rolls(roll);
        post(new PlayerContainerEvent.Close(p, new ChestMenu(p.m_150109_(), chest, 3)));
        return chest;
    }

    private static FurnaceBlockEntity furnace(ServerPlayer p, BlockPos at, boolean lit) {
        // The lit flag is set on the state given to both the level and the block entity.
        BlockState state = Blocks.f_50094_.m_49966_().m_61124_(BlockStateProperties.f_61443_, lit);
        p.m_9236_().m_7731_(at, state, 3);
        FurnaceBlockEntity furnace = new FurnaceBlockEntity(at, state);
        p.m_9236_().setBlockEntity(at, furnace);
        return furnace;
    }

    private static HopperBlockEntity hopper(ServerPlayer p, double... rolls) {
        // The hopper sits at POS + 20, at (12, 84, 0), far from other test blocks.
        BlockPos at = POS.m_6630_(20);
        HopperBlockEntity hopper = new HopperBlockEntity(at, new Block("minecraft:hopper").m_49966_());
        p.m_9236_().setBlockEntity(at, hopper);
        // Four items in slot 2 make a drop of one leave 3.
        hopper.m_6836_(2, new ItemStack(Items.f_42405_, 4));
        // The hopper job is tested at level tick time 600.
        p.m_9236_().setGameTime(600);
        p.m_9236_().f_46441_ = TestGame.rolls(rolls);
        post(new TickEvent.LevelTickEvent(END, p.m_9236_()));
        return hopper;
    }

    private static void eat(ServerPlayer p, Item food, double roll) {
        // Food is set to 15 before eating so the change can be measured.
        p.m_36324_().m_38705_(15);
        p.m_9236_().f_46441_ = TestGame.rolls(roll);
        // 32 is passed as the finished use duration, and the result stack is empty.
        post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(food), 32, ItemStack.f_41583_));
    }

    private static void near(Vec3 expected, Vec3 actual) {
        // The vectors must be within 1e-9 of each other; the actual vector is printed on failure.
        assertEquals(0, expected.m_82554_(actual), 1e-9, actual.toString());
    }

    private static boolean huntsPlayers(Mob mob) {
        // True when some target goal is a nearest-attackable goal for Player and every target goal
        // sits at priority 1.
        return mob.f_21346_.m_148105_().stream().map(WrappedGoal::m_26015_).anyMatch(g ->
                g instanceof NearestAttackableTargetGoal<?> n && n.targetType == Player.class)
                && mob.f_21346_.m_148105_().stream().allMatch(w -> w.m_26012_() == 1);
    }
}
