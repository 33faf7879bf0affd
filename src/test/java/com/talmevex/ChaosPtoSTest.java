/*
 * Tests a second set of chaos handlers by posting Forge events for fresh players from
 * TestGame.player() and checking effects, inventory, XP, respawn data, entities and overlay
 * messages. Static helpers handle the common steps: brk posts a block break worth 5 XP at the
 * fixed origin O, fx compares an effect's duration, amplifier and one flag at once, and msg checks
 * the last message and that it was shown as an overlay. Each test queues random rolls with
 * TestGame.rolls and sets the day time, game time, tick count or saved counters before posting, so
 * that a handler fires or stays quiet.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import com.talmevex.chaos.SheepSwarmHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

class ChaosPtoSTest {
    /**
     * Fixed block at (0, 64, 0), used for breaks, falling blocks, sleep and search boxes.
     */
    private static final BlockPos O = new BlockPos(0, 64, 0);

    private static void post(Event e) {
        MinecraftForge.EVENT_BUS.post(e);
    }

    private static ServerLevel lvl(Player p) {
        return (ServerLevel) p.m_9236_();
    }

    private static void end(Player p) {
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
    }

    // The player breaks the block at O, which would drop 5 XP
    private static BlockEvent.BreakEvent brk(ServerPlayer p, Block b) {
        // The event is returned after posting so that tests can read the XP value that handlers
        // leave on it.
        BlockEvent.BreakEvent e = new BlockEvent.BreakEvent(lvl(p), O, b.m_49966_(), p);
        e.setExpToDrop(5);
        post(e);
        return e;
    }

    private static void set(Level l, BlockPos pos, Block b) {
        l.m_7731_(pos, b.m_49966_(), 3);
    }

    private static void fx(Player p, MobEffect e, int ticks, int amp, boolean visible) {
        MobEffectInstance i = p.effects.get(e);
        // Comparing lists reports all three values in one failure, with the effect's name as the
        // message.
        assertEquals(List.of(ticks, amp, visible), List.of(i.m_19557_(), i.m_19564_(), i.m_19572_()), e.toString());
    }

    private static void msg(ServerPlayer p, String text) {
        assertEquals(text, TestGame.lastMessage(p));
        // Only the most recent shown entry is checked for the overlay flag.
        assertTrue(p.shown.get(p.shown.size() - 1).overlay());
    }

    @Test
    void phantomSpawner() {
        ServerPlayer p = TestGame.player();
        // Three rolls are queued and read in order. In failedChanceRollsChangeNothing a single 0.5
        // spawns nothing and leaves the XP at 5.
        lvl(p).f_46441_ = TestGame.rolls(0.2, 0.4, 0.5);
        set(lvl(p), O, Blocks.f_50085_);
        BlockEvent.BreakEvent e = brk(p, Blocks.f_50085_);
        List<Phantom> ph = lvl(p).m_45976_(Phantom.class, new AABB(O).m_82400_(8));
        assertEquals(4, ph.size());
        // All four phantoms share the position two blocks above O's centre, (0.5, 66.5, 0.5), and
        // the first one has yaw 180.
        for (Phantom f : ph) assertEquals(new Vec3(0.5, 66.5, 0.5), f.m_20182_());
        assertEquals(180f, ph.get(0).m_146908_());
        assertEquals(0, e.getExpToDrop());
        msg(p, "Phantoms burst out of the broken spawner!");
    }

    @Test
    void pickaxeHunger() {
        ServerPlayer p = TestGame.player();
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42432_));
        brk(p, Blocks.f_50493_);
        // Breaking f_50493_ while holding f_42432_ adds 1.0 exhaustion without a message;
        // blockAndItemGuards shows that f_42433_ on f_50069_ adds none.
        assertEquals(1.0f, p.m_36324_().getExhaustion());
        assertTrue(p.shown.isEmpty());
    }

    @Test
    void poisonedWater() {
        ServerPlayer p = TestGame.player();
        set(lvl(p), p.m_20183_(), Blocks.f_49990_);
        // Tick count 40 with a roll of 0.05 poisons the player; tick count 20 with 0.10 does
        // nothing in failedChanceRollsChangeNothing.
        p.f_19797_ = 40;
        lvl(p).f_46441_ = TestGame.rolls(0.05);
        end(p);
        fx(p, MobEffects.f_19614_, 100, 0, false);
        msg(p, "The water is poisoned!");
    }

    @Test
    void portalSicknessBothWaysThroughTheNether() {
        ServerPlayer p = TestGame.player();
        // The second player is created in the f_46429_ level and travels to f_46428_, so both
        // directions are covered. Travel to f_46430_ adds nothing in entityAndMenuGuards.
        ServerPlayer n = new ServerPlayer(p.f_8924_, p.f_8924_.m_129880_(Level.f_46429_), "N");
        post(new EntityTravelToDimensionEvent(p, Level.f_46429_));
        post(new EntityTravelToDimensionEvent(n, Level.f_46428_));
        for (ServerPlayer x : List.of(p, n)) {
            fx(x, MobEffects.f_19604_, 300, 0, true);
            fx(x, MobEffects.f_19597_, 200, 1, true);
            msg(x, "The portal trip left you feeling sick.");
        }
    }

    @Test
    void randomEnchant() {
        ServerPlayer p = TestGame.player();
        ItemStack sword = new ItemStack(Items.f_42383_);
        // The sword starts with two enchantments and ends with two. Each is swapped using an index
        // draw and a level draw from the queued rolls.
        EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44985_, 1, Enchantments.f_44986_, 3), sword);
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // Registry: silk_touch, sharpness, unbreaking; draws: index, level, index, level
        lvl(p).f_46441_ = TestGame.rolls(0.5, 0.9, 0.9, 0.5);
        // Only closing an enchantment menu shuffles; closing a crafting menu leaves the
        // enchantments unchanged in entityAndMenuGuards.
        post(new PlayerContainerEvent.Close(p, new EnchantmentMenu(p.m_150109_())));
        assertEquals(Map.of(Enchantments.f_44977_, 5, Enchantments.f_44986_, 2), EnchantmentHelper.m_44831_(sword));
        msg(p, "The enchantments on your item were shuffled!");
    }

    private static void withEntity(Level l, BlockPos pos, Block b) {
        set(l, pos, b);
        // Each bed or chest gets a block entity from its own factory, which the respawn search
        // needs in order to find the beds.
        l.setBlockEntity(pos, b.newBlockEntity(pos, b.m_49966_()));
    }

    @Test
    void randomRespawnPicksABedAwayFromTheOwnOne() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        p.m_9158_(Level.f_46428_, new BlockPos(20, 64, 1), 90f, false, false);
        BedBlock bed = new BedBlock("minecraft:red_bed");
        // The chest at (30, 64, 0) is not a bed, and the bed at (20, 64, 0) is next to the
        // player's own respawn point, so only two candidates remain.
        for (BlockPos b : List.of(new BlockPos(20, 64, 0), new BlockPos(40, 64, 5), new BlockPos(-50, 64, 30))) withEntity(l, b, bed);
        withEntity(l, new BlockPos(30, 64, 0), Blocks.f_50087_);
        // Candidates by chunk x: (-50,64,30), then (40,64,5); (20,64,0) is next to the own bed
        l.f_46441_ = TestGame.rolls(0.6);
        post(new LivingDeathEvent(p, l.m_269111_().m_269264_()));
        // With two candidates, a roll of 0.6 picks the second: 0.6 × 2 = 1.2, which gives index 1,
        // (40, 64, 5). The angle becomes 0, the respawn is forced and no message is shown.
        assertEquals(new BlockPos(40, 64, 5), p.m_8961_());
        assertEquals(Level.f_46428_, p.getRespawnDimension());
        assertEquals(0f, p.getRespawnAngle());
        assertTrue(p.isRespawnForced());
        assertTrue(p.shown.isEmpty());
    }

    @Test
    void recipeShuffle() {
        ServerPlayer p = TestGame.player();
        ItemStack made = new ItemStack(Items.f_42470_);
        post(new PlayerEvent.ItemCraftedEvent(p, made, null));
        // Crafting f_42470_ sets the result count to 0, while f_42478_ keeps its count of 1 in
        // blockAndItemGuards.
        assertEquals(0, made.m_41613_());
        msg(p, "That crafting recipe failed, and the result vanished!");
    }

    @Test
    void reverseGravityLaunchesSandOnce() {
        ServerPlayer p = TestGame.player();
        set(lvl(p), O, Blocks.f_49992_);
        // The new falling block is launched upward at 0.6 and marked rv_reversed; a stone falling
        // block stays still in blockAndItemGuards.
        FallingBlockEntity sand = FallingBlockEntity.m_201971_(lvl(p), O, Blocks.f_49992_.m_49966_());
        assertEquals(new Vec3(0, 0.6, 0), sand.m_20184_());
        assertTrue(sand.getPersistentData().m_128471_("rv_reversed"));
        sand.m_20334_(0.1, -0.04, 0.2);
        // Because of the marker, joining again leaves the hand-set motion untouched instead of
        // launching the block a second time.
        post(new EntityJoinLevelEvent(sand, lvl(p)));
        assertEquals(new Vec3(0.1, -0.04, 0.2), sand.m_20184_());
    }

    @Test
    void reverseTrade() {
        ServerPlayer p = TestGame.player();
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42406_, 5));
        lvl(p).f_46441_ = TestGame.rolls(0.1);
        post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, new Villager(null, lvl(p))));
        // A roll of 0.1 takes one item from the stack of 5 and puts f_42413_ in slot 1. A roll of
        // 0.25, or a sheep in place of the villager, leaves the stack at 5.
        assertEquals(4, p.m_150109_().m_8020_(0).m_41613_());
        assertEquals(Items.f_42413_, p.m_150109_().m_8020_(1).m_41720_());
        // The message uses the item's description id as it stands, not a translated name.
        msg(p, "The villager took your item.minecraft.bread and gave you coal.");
    }

    @Test
    void rottenWoodBreaksWithDropsAfter24000Ticks() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        BlockPos pos = new BlockPos(3, 64, 3);
        BlockState log = new Block("minecraft:oak_log").m_49966_();
        l.m_7731_(pos, log, 3);
        l.setGameTime(1000);
        post(new BlockEvent.EntityPlaceEvent(p, l, pos, log));
        // The log is placed at time 1000. At 24000 only 23000 ticks have passed and the log stays;
        // at 25200, 24200 have passed and it breaks.
        for (long t : new long[] {24000, 25200}) {
            assertEquals(log, l.m_8055_(pos));
            l.setGameTime(t);
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, l));
        }
        assertTrue(l.m_8055_(pos).m_60795_());
        // The drop is looked up inside the block's own box and carries the log block's item.
        ItemEntity drop = l.m_45976_(ItemEntity.class, new AABB(pos)).get(0);
        assertEquals(log.m_60734_().asItem(), drop.m_32055_().m_41720_());
    }

    @Test
    void scorchingDesertBurnsAt600AndEvery60After() {
        ServerPlayer p = TestGame.player();
        lvl(p).setDayTime(6000);
        // Day time 6000 in a biome with temperature 2.0 counts as exposure. The counter is preset
        // to 599, so this tick reaches 600 and sets 60 fire ticks.
        lvl(p).setBiome(new Biome(2.0F, false));
        p.getPersistentData().m_128405_("rv_desert_exposure", 599);
        end(p);
        assertEquals(60, p.getFireTicks());
        msg(p, "The desert sun is burning your uncovered head!");
        // Ticks that take the counter to 601 through 659 show nothing new, and the tick that
        // reaches 660 shows the second message, 60 ticks after the first.
        for (int i = 0; i < 59; i++) end(p);
        assertEquals(1, p.shown.size());
        end(p);
        assertEquals(2, p.shown.size());
        assertEquals(660, p.getPersistentData().m_128451_("rv_desert_exposure"));
    }

    @Test
    void shatteringGlassHurtsPlayersWithin3() {
        ServerPlayer p = TestGame.player();
        p.m_6034_(3.5, 64, 0.5);
        // The near player stands 3 blocks along x from O and the far one 5 blocks; only the near
        // one loses 6 health, from 20 to 14.
        ServerPlayer far = p.f_8924_.login("Far", 5.5, 64, 0.5);
        brk(p, Blocks.f_50371_);
        assertEquals(14f, p.m_21223_());
        assertEquals(20f, far.m_21223_());
        assertTrue(p.shown.isEmpty());
    }

    private static Sheep sheep(ServerLevel l, double x, double z) {
        Sheep s = new Sheep(null, l);
        s.m_6034_(x, 64, z);
        l.m_7967_(s);
        return s;
    }

    @Test
    void sheepSwarmLungesThenRams() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        // near is about 20 blocks from hit and far about 42.5. Only the first two join the swarm,
        // but all three get the ram goal when they join.
        Sheep hit = sheep(l, 12.5, -2.5), near = sheep(l, 10.5, 17.5), far = sheep(l, 10.5, 40);
        hit.m_6469_(p.m_269291_().m_269333_(p), 1.0F);
        // LivingAttackEvent and LivingHurtEvent each run the swarm, so the lunge is added twice
        assertEquals(new Vec3(-0.8, 0.4, 0), hit.m_20184_());
        assertEquals(new Vec3(0, 0.4, -0.8), near.m_20184_());
        for (Sheep s : List.of(hit, near, far)) {
            WrappedGoal g = s.f_21345_.m_148105_().iterator().next();
            assertEquals(1, s.f_21345_.m_148105_().size());
            // The single goal has priority 1 and is the swarm's ram goal.
            assertEquals(1, g.m_26012_());
            assertInstanceOf(SheepSwarmHandler.SheepRamGoal.class, g.m_26015_());
            boolean in = s != far;
            assertEquals(in ? p : null, s.m_5448_());
            // Joined sheep get aggro 300, the player as target and the f_19864_ flag; far keeps 0,
            // no target and no flag.
            assertEquals(in ? 300 : 0, s.getPersistentData().m_128451_("RV_SheepAggro"));
            assertEquals(in, s.f_19864_);
        }
        // The first sound comes from hit's position with volume 1.2 and pitch 0.5.
        assertEquals(List.of(new Level.PlayedSound(null, SoundEvents.f_12341_, SoundSource.NEUTRAL, 12.5, 64.5, -2.5, 1.2f, 0.5f)),
                l.sounds.subList(0, 1));
        assertEquals(2, l.sounds.size());
        msg(p, "The flock is charging at you!");
        // One server tick in contact rams; mirrorDamage sends 0.9 back as the player's, which alerts the
        // flock again (aggro back to 300, sounds 2-3); the cooldown holds off a ram in the second tick
        TestGame.tick(p.f_8924_, 2);
        // The ram takes 3 health and pushes the player by (-0.6, 0.25, 0).
        assertEquals(17f, p.m_21223_());
        assertEquals(new Vec3(-0.6, 0.25, 0), p.m_20184_());
        assertEquals(new Level.PlayedSound(null, SoundEvents.f_12341_, SoundSource.NEUTRAL, 12.5, 64.5, -2.5, 1.0f, 0.6f), l.sounds.get(4));
        assertEquals(new Level.PlayedSound(null, SoundEvents.f_12314_, SoundSource.PLAYERS, 12.5, 64.5, -2.5, 0.8f, 1.1f), l.sounds.get(5));
        assertEquals(6, l.sounds.size());
        // Aggro counts down from 300 to 299 over the two ticks, and the navigation target is the
        // player.
        assertEquals(299, hit.getPersistentData().m_128451_("RV_SheepAggro"));
        assertEquals(p, hit.m_21573_().targetEntity);
        // Loaded from a save, a sheep brings the flag but not the goal, and gets the goal again
        Sheep loaded = new Sheep(null, l);
        loaded.getPersistentData().m_128379_("RV_HasRamGoal", true);
        l.m_7967_(loaded);
        assertEquals(1, loaded.f_21345_.m_148105_().size());
    }

    @Test
    void silverSick() {
        ServerPlayer p = TestGame.player();
        // f_42470_ worn in armor slot 1 on tick count 80 adds the effect for 60 ticks without a
        // message. Tick count 81, or no iron worn, adds nothing in playerTickGuards.
        p.setArmor(1, new ItemStack(Items.f_42470_));
        p.f_19797_ = 80;
        end(p);
        fx(p, MobEffects.f_19613_, 60, 0, false);
        assertTrue(p.shown.isEmpty());
    }

    @Test
    void sinkingBoats() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        set(l, new BlockPos(12, 64, -3), Blocks.f_49990_);
        // The boat is in water; a boat on dry ground keeps its motion in entityAndMenuGuards.
        Boat boat = new Boat(null, l);
        boat.m_6034_(12.5, 64, -2.5);
        boat.m_20334_(0.1, 0.05, 0);
        l.m_7967_(boat);
        l.setGameTime(10);
        post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, l));
        // Vertical motion goes from 0.05 to -0.035, a drop of 0.085; horizontal motion is
        // unchanged.
        assertEquals(new Vec3(0.1, -0.035, 0), boat.m_20184_());
        assertTrue(boat.f_19864_);
    }

    @Test
    void sleepDeprivationTiersAndSleepResets() {
        ServerPlayer p = TestGame.player();
        // 71999 + 1 = 72000, the first tier: both effects at amplifier 0 and no f_19604_. At
        // 144000, the second tier raises both to amplifier 1 and adds f_19604_ for 100 ticks.
        p.getPersistentData().m_128356_("rv_awake_ticks", 71999);
        end(p);
        fx(p, MobEffects.f_19599_, 40, 0, false);
        fx(p, MobEffects.f_19597_, 40, 0, false);
        assertNull(p.effects.get(MobEffects.f_19604_));
        p.getPersistentData().m_128356_("rv_awake_ticks", 143999);
        end(p);
        fx(p, MobEffects.f_19599_, 40, 1, false);
        fx(p, MobEffects.f_19597_, 40, 1, false);
        fx(p, MobEffects.f_19604_, 100, 0, true);
        // Sleeping resets the awake counter to 0.
        post(new PlayerSleepInBedEvent(p, Optional.of(O)));
        assertEquals(0, p.getPersistentData().m_128454_("rv_awake_ticks"));
    }

    @Test
    void slimeSplitsIntoTwoOfItsSize() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        Slime s = new Slime(null, l);
        // A size-2 slime at (5, 64, 5) dies from 10 generic damage; a size-1 slime in
        // entityAndMenuGuards leaves no slimes.
        s.m_7839_(2, true);
        s.m_6034_(5, 64, 5);
        l.m_7967_(s);
        // The last roll makes each spawn pick size 4, which the parent's size replaces
        l.f_46441_ = TestGame.rolls(0.75, 0.25, 0.5, 0.75);
        s.m_6469_(l.m_269111_().m_269264_(), 10);
        List<Slime> d = l.m_45976_(Slime.class, new AABB(O).m_82400_(20));
        assertEquals(2, d.size());
        // The two children sit at (5.5, 64, 4.5) with yaw 180 and at (5.5, 64, 5.5), each with
        // size 2 and 4 health.
        assertEquals(new Vec3(5.5, 64, 4.5), d.get(0).m_20182_());
        assertEquals(180f, d.get(0).m_146908_());
        assertEquals(new Vec3(5.5, 64, 5.5), d.get(1).m_20182_());
        for (Slime x : d) assertEquals(List.of(2, 4f), List.of(x.m_33632_(), x.m_21223_()));
    }

    @Test
    void spoilingFood() {
        ServerPlayer p = TestGame.player();
        lvl(p).f_46441_ = TestGame.rolls(0.1);
        // A roll of 0.1 spoils f_42406_. A roll of 0.25 does not, and f_42436_ is never spoiled,
        // even with a roll of 0.0.
        post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.f_42406_), 0, ItemStack.f_41583_));
        fx(p, MobEffects.f_19614_, 100, 0, true);
        fx(p, MobEffects.f_19612_, 200, 1, true);
        msg(p, "That food was spoiled!");
    }

    @Test
    void spongeAbsorbDrainsFiveLevelsEvery600Ticks() {
        ServerPlayer p = TestGame.player();
        set(lvl(p), p.m_20183_().m_7918_(4, 4, -4), Blocks.f_50057_);
        // The sponge sits at offset (4, 4, -4) from the player. For 599 ticks the player keeps
        // level 7, and the 600th tick removes 5, leaving 2.
        p.f_36078_ = 7;
        TestGame.tick(p.f_8924_, 599);
        assertEquals(7, p.f_36078_);
        p.f_8924_.tick();
        assertEquals(2, p.f_36078_);
        msg(p, "A nearby sponge soaked up your experience levels!");
        TestGame.tick(p.f_8924_, 600);
        // The next 600 ticks take the level from 2 to 0 rather than below zero.
        assertEquals(0, p.f_36078_);
    }

    @Test
    void starvingCrafting() {
        ServerPlayer p = TestGame.player();
        post(new PlayerContainerEvent.Open(p, new CraftingMenu(p.m_150109_())));
        post(new PlayerContainerEvent.Open(p, new FurnaceMenu(p.m_150109_())));
        // Opening the crafting and furnace menus together takes 2 food from 20. An enchantment
        // menu takes none in entityAndMenuGuards, and food already at 0 stays at 0.
        assertEquals(18, p.m_36324_().m_38702_());
        p.m_36324_().m_38705_(0);
        post(new PlayerContainerEvent.Open(p, new CraftingMenu(p.m_150109_())));
        assertEquals(0, p.m_36324_().m_38702_());
    }

    @Test
    void stoneFaceAfter60TicksOfStaring() {
        ServerPlayer p = TestGame.player();
        // The player stands at (0.5, 64, 0.5) with yaw -90 and pitch 0 and stares at the block at
        // (2, 65, 0).
        p.m_7678_(0.5, 64, 0.5, -90f, 0f);
        set(lvl(p), new BlockPos(2, 65, 0), Blocks.f_152551_);
        TestGame.tick(p.f_8924_, 59);
        assertNull(p.effects.get(MobEffects.f_19599_));
        p.f_8924_.tick();
        // The 60th tick of staring adds the effect for 200 ticks at amplifier 1 with its flag set.
        fx(p, MobEffects.f_19599_, 200, 1, true);
        msg(p, "Staring at stone has worn you out.");
    }

    @Test
    void failedChanceRollsChangeNothing() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        l.f_46441_ = TestGame.rolls(0.5);
        set(l, O, Blocks.f_50085_);
        // A single 0.5 roll fails the spawner: the XP stays at 5 and no phantoms appear.
        assertEquals(5, brk(p, Blocks.f_50085_).getExpToDrop());
        assertTrue(l.m_45976_(Phantom.class, new AABB(O).m_82400_(8)).isEmpty());
        set(l, p.m_20183_(), Blocks.f_49990_);
        // Tick count 20 with a roll of 0.10 does not poison; the 0.25 rolls that follow fail both
        // the trade and the spoiled food.
        p.f_19797_ = 20;
        l.f_46441_ = TestGame.rolls(0.10);
        end(p);
        l.f_46441_ = TestGame.rolls(0.25);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42406_, 5));
        post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, new Villager(null, l)));
        post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.f_42406_), 0, ItemStack.f_41583_));
        assertEquals(5, p.m_150109_().m_8020_(0).m_41613_());
        assertTrue(p.effects.isEmpty());
        assertTrue(p.shown.isEmpty());
    }

    @Test
    void blockAndItemGuards() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        p.m_6034_(0.5, 64, 0.5);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42433_));
        brk(p, Blocks.f_50069_);
        assertEquals(0f, p.m_36324_().getExhaustion());
        assertEquals(20f, p.m_21223_());
        ItemStack made = new ItemStack(Items.f_42478_);
        post(new PlayerEvent.ItemCraftedEvent(p, made, null));
        assertEquals(1, made.m_41613_());
        assertTrue(p.shown.isEmpty());
        l.f_46441_ = TestGame.rolls(0.0);
        post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.f_42436_), 0, ItemStack.f_41583_));
        assertNull(p.effects.get(MobEffects.f_19614_));
        FallingBlockEntity stone = FallingBlockEntity.m_201971_(l, O, Blocks.f_50069_.m_49966_());
        assertEquals(Vec3.f_82478_, stone.m_20184_());
        // Wood replaced before its time is dropped from the list, the block left alone
        BlockPos pos = new BlockPos(3, 64, 3);
        l.setGameTime(0);
        post(new BlockEvent.EntityPlaceEvent(p, l, pos, new Block("minecraft:oak_planks").m_49966_()));
        set(l, pos, Blocks.f_50069_);
        // At 24000 the due entry is handled without breaking the stone now in its place.
        l.setGameTime(24000);
        post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, l));
        assertEquals(Blocks.f_50069_, l.m_8055_(pos).m_60734_());
    }

    @Test
    void playerTickGuards() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        set(l, p.m_20183_(), Blocks.f_49990_);
        // With a roll of 0.0 any chance would pass, so only the tick beat, the water and the armor
        // checks keep the effects away.
        l.f_46441_ = TestGame.rolls(0.0);
        p.f_19797_ = 81; // off the 20- and 40-tick beats
        p.setArmor(1, new ItemStack(Items.f_42470_));
        end(p);
        p.f_19797_ = 80; // on the beat, but out of water and no iron worn
        p.setArmor(1, ItemStack.f_41583_);
        set(l, p.m_20183_(), Blocks.f_50016_);
        end(p);
        assertNull(p.effects.get(MobEffects.f_19614_));
        assertNull(p.effects.get(MobEffects.f_19613_));
        // Desert exposure resets at night and under a helmet
        l.setBiome(new Biome(2.0F, false));
        for (int helmet = 0; helmet < 2; helmet++) {
            l.setDayTime(helmet == 0 ? 13000 : 6000);
            p.setArmor(3, helmet == 0 ? ItemStack.f_41583_ : new ItemStack(Items.f_42468_));
            p.getPersistentData().m_128405_("rv_desert_exposure", 599);
            end(p);
            assertEquals(0, p.getPersistentData().m_128451_("rv_desert_exposure"));
        }
        assertEquals(0, p.getFireTicks());
    }

    @Test
    void stoneFaceCountResetsWhenSomethingIsInTheWay() {
        ServerPlayer p = TestGame.player();
        p.m_7678_(0.5, 64, 0.5, -90f, 0f);
        set(lvl(p), new BlockPos(2, 65, 0), Blocks.f_50069_);
        // Fifty-nine ticks of staring build up a count one short of the 60 that triggers the
        // effect.
        TestGame.tick(p.f_8924_, 59);
        set(lvl(p), new BlockPos(1, 65, 0), Blocks.f_50058_);
        // One tick with f_50058_ in between at (1, 65, 0) resets the count.
        p.f_8924_.tick();
        set(lvl(p), new BlockPos(1, 65, 0), Blocks.f_50016_);
        // After the block is removed, another 59 ticks are still not enough, which shows the count
        // restarted from zero.
        TestGame.tick(p.f_8924_, 59);
        assertTrue(p.effects.isEmpty());
    }

    @Test
    void entityAndMenuGuards() {
        ServerPlayer p = TestGame.player();
        ServerLevel l = lvl(p);
        post(new EntityTravelToDimensionEvent(p, Level.f_46430_));
        ItemStack sword = new ItemStack(Items.f_42383_);
        EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44985_, 1), sword);
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);
        post(new PlayerContainerEvent.Close(p, new CraftingMenu(p.m_150109_())));
        assertEquals(Map.of(Enchantments.f_44985_, 1), EnchantmentHelper.m_44831_(sword));
        post(new PlayerContainerEvent.Open(p, new EnchantmentMenu(p.m_150109_())));
        assertEquals(20, p.m_36324_().m_38702_());
        post(new LivingDeathEvent(p, l.m_269111_().m_269264_()));
        // With no beds in the level, death leaves the respawn position unset.
        assertNull(p.m_8961_());
        l.f_46441_ = TestGame.rolls(0.0);
        Sheep s = sheep(l, 12.5, -2.5);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42406_, 5));
        post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, s));
        assertEquals(5, p.m_150109_().m_8020_(0).m_41613_());
        // The creative player's hit leaves the sheep without a target.
        p.creative = true;
        s.m_6469_(p.m_269291_().m_269333_(p), 1.0F);
        assertNull(s.m_5448_());
        Slime small = new Slime(null, l);
        small.m_7839_(1, true);
        small.m_6034_(5, 64, 5);
        l.m_7967_(small);
        small.m_6469_(l.m_269111_().m_269264_(), 10);
        assertTrue(l.m_45976_(Slime.class, p.m_20191_().m_82400_(20)).isEmpty());
        Boat dry = new Boat(null, l);
        dry.m_6034_(12.5, 64, -2.5);
        dry.m_20334_(0, 0.05, 0);
        l.m_7967_(dry);
        l.setGameTime(10);
        post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, l));
        assertEquals(new Vec3(0, 0.05, 0), dry.m_20184_());
        assertTrue(p.effects.isEmpty());
        assertTrue(p.shown.isEmpty());
    }
}
