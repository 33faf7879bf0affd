/*
 * Checks redstone, transport, vegetation and weather hazards by placing blocks and entities in one
 * level and posting Forge events to it: player ticks, block breaks, right-clicks and piston moves.
 * Each test gets its player and level in fresh(), and most set chance values through rolls()
 * before the event so a test can choose whether a roll passes; paired tests put each value just
 * inside and just past its limit. Results are read back from the player and mobs, the level's
 * recorded sounds and the last message shown.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.PistonEvent;

/** Redstone, transport, vegetation and weather expansions. */
class Expansion2Test {
    // The player stands in this block (10.5, 64, -2.5)
    private static final BlockPos AT = new BlockPos(10, 64, -3);
    /**
     * Shared block types built from their ids; PLATE is given the integer property that power()
     * sets, and RAIL takes the rail shape property.
     */
    private static final Block PLATE = new BasePressurePlateBlock("minecraft:stone_pressure_plate");
    private static final Block RAIL = new BaseRailBlock("minecraft:rail");
    /**
     * Reassigned by fresh() before every test, so no player or level state carries from one test
     * to the next.
     */
    private ServerPlayer p;
    private ServerLevel lv;

    @BeforeEach
    void fresh() {
        p = TestGame.player();
        lv = (ServerLevel) p.m_9236_();
        // On the ground, so no take-off roll of another job draws first
        p.setOnGround(true);
    }

    private void set(BlockPos pos, BlockState state) {
        lv.m_7731_(pos, state, 3);
    }

    private void rolls(double... v) {
        // Replaces the level's f_46441_ with TestGame.rolls(v), so the chance checks see the given
        // values instead of random ones.
        lv.f_46441_ = TestGame.rolls(v);
    }

    private void tick() {
        // Posts only the END phase, once per call; tick-count checks read whatever f_19797_ a test
        // set beforehand.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
    }

    private boolean brk(BlockPos pos, BlockState state) {
        // Returns true when a listener cancelled the break.
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(lv, pos, state, p));
    }

    private static BlockState power(Block b, int power) {
        // Sets RedStoneWireBlock's f_55500_ property on any block's default state; the tests use
        // it both for dust and for the pressure plate.
        return b.m_49966_().m_61124_(RedStoneWireBlock.f_55500_, power);
    }

    private <T extends Entity> T add(T e, double x, double y, double z) {
        e.m_6034_(x, y, z);
        lv.m_7967_(e);
        return e;
    }

    private Zombie zombie(double x, double y, double z) {
        return add(EntityType.f_20501_.m_20615_(lv), x, y, z);
    }

    private void said(String text) {
        assertEquals(text, TestGame.lastMessage(p));
        assertTrue(p.shown.get(p.shown.size() - 1).overlay());
    }

    private void sound(SoundEvent s) {
        assertEquals(s, lv.sounds.get(lv.sounds.size() - 1).sound());
    }

    private static void near(Vec3 want, Vec3 got) {
        // Compares the squared distance between the vectors with zero within 1e-9, so float
        // rounding passes, and a failure message shows the vector actually got.
        assertEquals(0, got.m_82546_(want).m_82556_(), 1e-9, got.toString());
    }

    private void quiet(float health) {
        // Asserts that m_21223_ still holds the given value and that nothing was shown to the
        // player.
        assertEquals(health, p.m_21223_());
        assertTrue(p.shown.isEmpty());
    }

    private AbstractMinecart ride(double vx, BlockState rail) {
        // Every call spawns a new cart at (0.5, 64, 0.5) and mounts the player on it, so a test
        // can chain rides; a null rail leaves the cart's block as it is.
        AbstractMinecart cart = add(new AbstractMinecart(null, lv) {}, 0.5, 64, 0.5);
        cart.m_20334_(vx, 0, 0);
        if (rail != null) set(cart.m_20183_(), rail);
        p.startRiding(cart);
        return cart;
    }

    private boolean click(InteractionHand hand, BlockPos pos) {
        // Hits the centre of the block's top face, as a click from above would.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, hand, pos,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
    }

    @Test
    void poweredDispenserBackfiresOnTheClicker() {
        // Dispenser two blocks east of the player, with full-power dust one block further east
        // beside it.
        BlockPos pos = AT.m_7918_(2, 0, 0);
        set(pos, Blocks.f_50061_.m_49966_());
        set(pos.m_7918_(1, 0, 0), power(Blocks.f_50088_, 15));
        // 0.24 passes, while the next test shows 0.25 failing; m_21223_ falls from 20 to 16.5,
        // fire lasts 60 ticks, and the click itself is not cancelled.
        rolls(0.24);
        assertFalse(click(InteractionHand.MAIN_HAND, pos));
        assertEquals(16.5f, p.m_21223_());
        assertEquals(60, p.getFireTicks());
        sound(SoundEvents.f_11797_);
        said("The powered dispenser backfired and set you on fire!");
    }

    @Test
    void dispenserBackfireNeedsMainHandPowerAndTheRoll() {
        BlockPos pos = AT.m_7918_(2, 0, 0);
        set(pos, Blocks.f_50286_.m_49966_());
        // Three misses come first: unpowered with a roll of 0, then powered but off-hand, then
        // main hand with 0.25; only the last click, at 0.0, fires, which shows the second block
        // type f_50286_ is handled like the first.
        rolls(0.0);
        click(InteractionHand.MAIN_HAND, pos);
        set(pos.m_7918_(1, 0, 0), power(Blocks.f_50088_, 15));
        click(InteractionHand.OFF_HAND, pos);
        rolls(0.25);
        click(InteractionHand.MAIN_HAND, pos);
        quiet(20f);
        rolls(0.0);
        click(InteractionHand.MAIN_HAND, pos);
        assertEquals(16.5f, p.m_21223_());
    }

    @Test
    void pistonCrushesLivingThingsInTheBlockAheadOnExtendAndRetract() {
        // The zombie shares the player's block AT, the block just above the upward-facing piston.
        Zombie z = zombie(10.5, 64, -2.5);
        BlockPos piston = AT.m_7495_();
        // Extending into that block takes 5 from both.
        MinecraftForge.EVENT_BUS.post(new PistonEvent.Pre(lv, piston, Direction.UP, PistonEvent.PistonMoveType.EXTEND));
        assertEquals(15f, p.m_21223_());
        assertEquals(15f, z.m_21223_());
        said("A piston crushed you!");
        // Retraction hits again and takes both to 10; the downward push then aims below the
        // piston, away from AT, so the zombie stays at 10.
        MinecraftForge.EVENT_BUS.post(new PistonEvent.Pre(lv, piston, Direction.UP, PistonEvent.PistonMoveType.RETRACT));
        assertEquals(10f, p.m_21223_());
        MinecraftForge.EVENT_BUS.post(new PistonEvent.Pre(lv, piston, Direction.DOWN, PistonEvent.PistonMoveType.EXTEND));
        assertEquals(10f, z.m_21223_());
    }

    @Test
    void steppingOnAPressedPlateMayDrawMonstersOncePerStep() {
        // z is 19.5 blocks from the player along x and is drawn; far, 29.5 blocks away, is not.
        Zombie z = zombie(30, 64, -2.5);
        Zombie far = zombie(40, 64, -2.5);
        set(AT, power(PLATE, 1));
        // 0.19 passes, while the next test shows 0.2 failing.
        rolls(0.19);
        tick();
        assertSame(p, z.m_5448_());
        assertNull(far.m_5448_());
        // RV_PlateChecked marks the step as handled: the next tick on the same plate draws nobody,
        // and stepping off onto air removes the key so a new step can roll again.
        assertTrue(p.getPersistentData().m_128471_("RV_PlateChecked"));
        sound(SoundEvents.f_11668_);
        said("The pressure plate jammed and its click drew nearby monsters to you!");
        z.m_6710_(null);
        tick();
        assertNull(z.m_5448_());
        set(AT, Blocks.f_50016_.m_49966_());
        tick();
        assertFalse(p.getPersistentData().m_128441_("RV_PlateChecked"));
    }

    @Test
    void plateJamNeedsPowerAndTheRoll() {
        Zombie z = zombie(12, 64, -2.5);
        set(AT, power(PLATE, 0));
        // Zero power stops the check before the mark is even written.
        rolls(0.0);
        tick();
        assertFalse(p.getPersistentData().m_128441_("RV_PlateChecked"));
        set(AT, power(PLATE, 15));
        // With power the step is marked although the 0.2 roll fails, so the same step does not
        // roll a second time.
        rolls(0.2);
        tick();
        assertTrue(p.getPersistentData().m_128471_("RV_PlateChecked"));
        assertNull(z.m_5448_());
        quiet(20f);
    }

    @Test
    void wetPlayerNearPoweredDustIsShocked() {
        set(AT.m_7918_(2, -1, 2), power(Blocks.f_50088_, 1));
        set(AT.m_7918_(-2, 1, -2), power(Blocks.f_50088_, 1));
        // Both dust blocks sit two blocks off in x and z, one a level lower and one a level
        // higher; with no roll set, the shock takes m_21223_ from 20 to 17.
        lv.setRaining(true);
        tick();
        assertEquals(17f, p.m_21223_());
        sound(SoundEvents.f_12090_);
        said("Wet redstone short-circuited and shocked you!");
    }

    @Test
    void shortCircuitNeedsWetnessPowerAndTheTwentiethTick() {
        set(AT.m_7918_(1, 0, 0), power(Blocks.f_50088_, 0));
        // Each tick misses one condition: zero-power dust, full-power dust three blocks off, full
        // power but tick 10 instead of 20, then tick 20 with the rain stopped.
        lv.setRaining(true);
        tick();
        set(AT.m_7918_(3, 0, 0), power(Blocks.f_50088_, 15));
        tick();
        set(AT.m_7918_(1, 0, 0), power(Blocks.f_50088_, 15));
        p.f_19797_ = 10;
        tick();
        lv.setRaining(false);
        p.f_19797_ = 20;
        tick();
        quiet(20f);
    }

    @Test
    void highGlideMeetsAWindshear() {
        // Gliding at y 181 with a yaw of 10; the first roll, 0.34, passes, and with the second at
        // 0.75 the yaw turns by 10.
        p.setFallFlying(true);
        p.m_6034_(10.5, 181, -2.5);
        p.m_146922_(10f);
        p.m_20334_(1.0, 0.2, -0.4);
        rolls(0.34, 0.75);
        tick();
        assertEquals(20f, p.m_146908_(), 1e-4);
        // Horizontal speed is scaled by 0.85 (1.0 to 0.85, -0.4 to -0.34) and 0.25 is taken off
        // the vertical, 0.2 to -0.05; the rain case in the next test shows the same 0.25 drop from
        // 0.
        near(new Vec3(0.85, -0.05, -0.34), p.m_20184_());
        assertTrue(p.f_19864_);
        said("Turbulence knocked your elytra flight off course!");
    }

    @Test
    void windshearNeedsGlidingHeightOrRainTheFortiethTickAndTheRoll() {
        // Misses in turn: not gliding at y 200, gliding but only at y 180, tick 20 instead of 40,
        // and tick 40 with a roll of 0.35.
        p.m_6034_(10.5, 200, -2.5);
        rolls(0.0, 0.0);
        tick();
        p.setFallFlying(true);
        p.m_6034_(10.5, 180, -2.5);
        tick();
        p.m_6034_(10.5, 200, -2.5);
        p.f_19797_ = 20;
        tick();
        p.f_19797_ = 40;
        rolls(0.35);
        tick();
        quiet(20f);
        // Rain stands in for height: at y 64, still gliding and still on tick 40, a 0.3 roll
        // fires.
        lv.setRaining(true);
        p.m_6034_(10.5, 64, -2.5);
        rolls(0.3);
        tick();
        assertEquals(-0.25, p.m_20184_().f_82480_, 1e-9);
    }

    @Test
    void fastCartOnASlopeThrowsItsRider() {
        // Speed 0.4 up an east-ascending slope; 0.24 passes and 0.25 fails, as the next test
        // shows.
        ride(0.4, RAIL.m_49966_().m_61124_(BaseRailBlock.SHAPE, RailShape.ASCENDING_EAST));
        rolls(0.24);
        tick();
        assertNull(p.m_20202_());
        // The rider is thrown at 1.4 times the cart's x speed, 0.4 to 0.56, plus 0.35 upward, and
        // m_21223_ drops by 4.
        near(new Vec3(0.56, 0.35, 0), p.m_20184_());
        assertTrue(p.f_19864_);
        assertEquals(16f, p.m_21223_());
        said("Your minecart derailed and threw you out!");
    }

    @Test
    void derailmentNeedsSpeedASlopeOrCornerAndTheRoll() {
        BlockState rail = RAIL.m_49966_();
        // A flat rail does not throw even at a roll of 0, a corner at 0.3 is too slow, and a
        // corner at 0.4 needs a roll below 0.25; each ride() mounts the player on a new cart, so
        // only the current cart's rail counts.
        ride(0.4, rail);
        rolls(0.0);
        tick();
        ride(0.3, rail.m_61124_(BaseRailBlock.SHAPE, RailShape.NORTH_WEST));
        tick();
        ride(0.4, rail.m_61124_(BaseRailBlock.SHAPE, RailShape.SOUTH_EAST));
        rolls(0.25);
        tick();
        assertNotNull(p.m_20202_());
        quiet(20f);
        rolls(0.0);
        tick();
        assertNull(p.m_20202_());
    }

    @Test
    void cartHittingAnItemStopsAndFlingsItsRider() {
        // The dropped item lies 1.2 blocks ahead of the cart on x, and the cart moves toward it at
        // 0.5.
        ItemEntity item = add(new ItemEntity(lv, 1.7, 64, 0.5, new ItemStack(Items.f_42406_)), 1.7, 64, 0.5);
        AbstractMinecart cart = ride(0.5, null);
        tick();
        // The cart stops dead and the rider flies off at 1.8 times its speed, 0.5 to 0.9, with
        // 0.25 upward; the item stays in the level.
        assertEquals(Vec3.f_82478_, cart.m_20184_());
        assertNull(p.m_20202_());
        near(new Vec3(0.9, 0.25, 0), p.m_20184_());
        assertEquals(17f, p.m_21223_());
        assertTrue(item.m_6084_());
        said("Your minecart hit something on the rails and threw you out!");
    }

    @Test
    void obstructionNeedsSpeedAndAnObstacleOtherThanTheRider() {
        ride(0.5, null);
        // Moving the rider onto the obstacle spot shows that the rider does not count as an
        // obstacle.
        p.m_6034_(1.7, 64, 0.5);
        tick();
        // A spare cart on that spot does count: speed 0.15 keeps the rider seated and 0.16 throws
        // them, so the speed limit lies between the two.
        add(new AbstractMinecart(null, lv) {}, 1.7, 64, 0.5);
        ride(0.15, null);
        tick();
        assertNotNull(p.m_20202_());
        quiet(20f);
        ride(0.16, null);
        tick();
        assertNull(p.m_20202_());
    }

    @Test
    void brokenCactusSpraysNeedlesAround() {
        BlockPos pos = new BlockPos(10, 64, 0);
        // The block centre is (10.5, 64, 0.5): z is 2 blocks off on x and is hit, far at 5.5 is
        // not, and the player 3 blocks off on z is hit too.
        Zombie z = zombie(12.5, 64.5, 0.5);
        Zombie far = zombie(16, 64.5, 0.5);
        brk(pos, Blocks.f_50128_.m_49966_());
        assertEquals(16.5f, z.m_21223_());
        // The zombie is pushed away from the block, 0.5 along +x with 0.2 upward.
        near(new Vec3(0.5, 0.2, 0), z.m_20184_());
        assertTrue(z.f_19864_);
        assertEquals(20f, far.m_21223_());
        assertEquals(16.5f, p.m_21223_());
        sound(SoundEvents.f_11685_);
        said("The cactus burst and sprayed needles all around you!");
        // A different block type does nothing.
        brk(pos, Blocks.f_50069_.m_49966_());
        assertEquals(16.5f, z.m_21223_());
    }

    @Test
    void longVineClimbSnaps() {
        set(AT, Blocks.f_50191_.m_49966_());
        // Upward motion on the vine adds one per tick; 30 ticks bring the count to 30 with no snap
        // and no message.
        p.m_20334_(0, 0.1, 0);
        for (int i = 0; i < 30; i++) tick();
        assertEquals(30, p.getPersistentData().m_128451_("RV_VineClimb"));
        assertTrue(p.shown.isEmpty());
        // On the 31st tick a roll of 0.14 passes: the vine turns to air and drops one item entity,
        // the player falls at -0.7 and the count resets.
        rolls(0.14);
        tick();
        assertTrue(lv.m_8055_(AT).m_60795_());
        assertEquals(1, lv.m_45976_(ItemEntity.class, new AABB(AT)).size());
        sound(SoundEvents.f_11988_);
        near(new Vec3(0, -0.7, 0), p.m_20184_());
        assertEquals(0, p.getPersistentData().m_128451_("RV_VineClimb"));
        said("The vine snapped under your weight!");
    }

    @Test
    void vineCountResetsWhenStillAndHoldsOnAFailedRoll() {
        set(AT, Blocks.f_152538_.m_49966_());
        // Sprinting also counts as movement on the vine; the first tick without it resets the
        // count to 0.
        p.setSprinting(true);
        for (int i = 0; i < 5; i++) tick();
        p.setSprinting(false);
        tick();
        assertEquals(0, p.getPersistentData().m_128451_("RV_VineClimb"));
        p.setSprinting(true);
        // A failed 0.15 roll on the 31st tick keeps the count at 31 and the vine in place.
        rolls(0.15);
        for (int i = 0; i < 31; i++) tick();
        assertEquals(31, p.getPersistentData().m_128451_("RV_VineClimb"));
        assertFalse(lv.m_8055_(AT).m_60795_());
    }

    @Test
    void flowerSporesMakeThePlayerSneeze() {
        // The first roll, 0.29, passes (the next test shows 0.3 failing); with the second at 0.25
        // the push comes out as (0, 0.3, 0.65).
        rolls(0.29, 0.25);
        brk(AT.m_7918_(1, 0, 0), new Block("minecraft:poppy").m_49966_());
        near(new Vec3(0, 0.3, 0.65), p.m_20184_());
        assertTrue(p.f_19864_);
        assertEquals(120, p.effects.get(MobEffects.f_19613_).m_19557_());
        assertEquals(0, p.effects.get(MobEffects.f_19613_).m_19564_());
        sound(SoundEvents.f_12178_);
        said("The flower's spores made you sneeze!");
    }

    @Test
    void sneezeNeedsAFlowerNoShearsAndTheRoll() {
        BlockState lilac = new Block("minecraft:lilac").m_49966_();
        // Misses in turn: a 0.3 roll, a non-flower block, and f_42574_ held in the main hand; once
        // the hand is emptied, the same lilac break applies the effect.
        rolls(0.3);
        brk(AT, lilac);
        rolls(0.0);
        brk(AT, Blocks.f_50069_.m_49966_());
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42574_));
        brk(AT, lilac);
        assertTrue(p.effects.isEmpty());
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        brk(AT, lilac);
        assertFalse(p.effects.isEmpty());
    }

    @Test
    void brokenLeavesMayBlindAndTurnThePlayer() {
        BlockState leaves = new Block("minecraft:oak_leaves").m_49966_();
        // Starting yaw is 10: 0.19 passes and 0.4 turns the player by +90 to 100, and the new yaw
        // also goes out in the first packet recorded on f_8906_.
        p.m_146922_(10f);
        rolls(0.19, 0.4);
        brk(AT, leaves);
        assertEquals(50, p.effects.get(MobEffects.f_19610_).m_19557_());
        assertEquals(100f, p.m_146908_());
        assertEquals(100f, p.f_8906_.sent.get(0).yRot());
        assertTrue(p.f_19864_);
        sound(SoundEvents.f_144073_);
        said("An avalanche of leaves fell on you and spun you around!");
        // With 0.5 as the second roll the turn is -90, back to 10.
        rolls(0.0, 0.5);
        brk(AT, leaves);
        assertEquals(10f, p.m_146908_());
        // 0.2 fails the first roll and a non-leaf block does nothing, so the yaw stays 10.
        rolls(0.2);
        brk(AT, leaves);
        rolls(0.0);
        brk(AT, Blocks.f_50069_.m_49966_());
        assertEquals(10f, p.m_146908_());
    }

    @Test
    void boltNearARodShocksWhatStandsOnMetalOrIsWet() {
        set(AT.m_7495_(), Blocks.f_50075_.m_49966_());
        set(new BlockPos(14, 61, -3), Blocks.f_152587_.m_49966_());
        // The player stands on the f_50075_ block and the rod lies below ground at (14, 61, -3);
        // the bolts strike 2 blocks east of the player.
        Zombie onRail = zombie(15.5, 64, -2.5);
        set(onRail.m_20183_().m_7495_(), new Block("minecraft:powered_rail").m_49966_());
        // The zombie on plain ground is spared while the weather is clear.
        Zombie dry = zombie(14.5, 64, 1.5);
        add(EntityType.f_20465_.m_20615_(lv), 12.5, 64, -2.5);
        assertEquals(13f, p.m_21223_());
        assertEquals(13f, onRail.m_21223_());
        assertEquals(20f, dry.m_21223_());
        said("A lightning rod overloaded and the surge shocked you!");
        // Rain makes the plain-ground zombie a target of the next bolt at the same spot; a bolt 8
        // blocks further along z leaves it at 13.
        lv.setRaining(true);
        add(EntityType.f_20465_.m_20615_(lv), 12.5, 64, -2.5);
        assertEquals(13f, dry.m_21223_());
        add(EntityType.f_20465_.m_20615_(lv), 12.5, 64, 5.5);
        assertEquals(13f, dry.m_21223_());
    }

    @Test
    void sprintingHighUnderOpenSkyBringsHypoxia() {
        // Sprinting at y 161 under open sky adds 2.0 exhaustion and two 100-tick effects with
        // amplifiers 1 and 0.
        p.m_6034_(10.5, 161, -2.5);
        p.setSprinting(true);
        tick();
        assertEquals(2.0f, p.m_36324_().getExhaustion());
        assertEquals(1, p.effects.get(MobEffects.f_19597_).m_19564_());
        assertEquals(100, p.effects.get(MobEffects.f_19597_).m_19557_());
        assertEquals(0, p.effects.get(MobEffects.f_19613_).m_19564_());
        assertEquals(100, p.effects.get(MobEffects.f_19613_).m_19557_());
        said("The thin mountain air leaves you gasping for breath!");
    }

    @Test
    void hypoxiaNeedsHeightSprintTheSixtiethTickAndSky() {
        // Misses in turn: y 160 is not high enough, tick 30 at y 170 is not tick 60, a block at y
        // 200 covers the sky, and with the sky open again the player is not sprinting.
        p.m_6034_(10.5, 160, -2.5);
        p.setSprinting(true);
        tick();
        p.m_6034_(10.5, 170, -2.5);
        p.f_19797_ = 30;
        tick();
        set(new BlockPos(10, 200, -3), Blocks.f_50069_.m_49966_());
        p.f_19797_ = 60;
        tick();
        p.setSprinting(false);
        set(new BlockPos(10, 200, -3), Blocks.f_50016_.m_49966_());
        tick();
        assertTrue(p.effects.isEmpty());
        assertTrue(p.shown.isEmpty());
    }

    @Test
    void frozenHandsFumbleABreakAndPowderSnowPullsDown() {
        BlockPos pos = AT.m_7918_(1, 0, 0);
        set(pos, Blocks.f_50069_.m_49966_());
        // 141 frozen ticks and a 0.39 roll: the break event is cancelled, yet the block is set to
        // air and nothing drops.
        p.setTicksFrozen(141);
        rolls(0.39);
        assertTrue(brk(pos, lv.m_8055_(pos)));
        assertTrue(lv.m_8055_(pos).m_60795_());
        assertTrue(lv.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2)).isEmpty());
        said("Your numb hands fumbled the block and it broke without dropping anything.");

        set(AT.m_7495_(), Blocks.f_152499_.m_49966_());
        // Powder snow under the feet with a 0.14 roll replaces all motion with 0.45 downward.
        p.m_20334_(0.3, 0, 0.3);
        rolls(0.14);
        tick();
        assertEquals(new Vec3(0, -0.45, 0), p.m_20184_());
        assertTrue(p.f_19864_);
    }

    @Test
    void fumbleNeedsMoreThan140FrozenTicksAndTheRoll() {
        set(AT, Blocks.f_50069_.m_49966_());
        // 140 frozen ticks fail even with a roll of 0, and 141 fail with 0.4; the block stays in
        // place.
        p.setTicksFrozen(140);
        rolls(0.0);
        assertFalse(brk(AT, lv.m_8055_(AT)));
        p.setTicksFrozen(141);
        rolls(0.4);
        assertFalse(brk(AT, lv.m_8055_(AT)));
        assertFalse(lv.m_8055_(AT).m_60795_());
        assertTrue(p.shown.isEmpty());
    }

    @Test
    void powderSnowPullNeedsSnowTheTwentiethTickAndTheRoll() {
        // Misses: no snow, then tick 10, then tick 20 with a 0.15 roll; the velocity stays (0.3,
        // 0, 0.3).
        p.m_20334_(0.3, 0, 0.3);
        rolls(0.0);
        tick();
        set(AT.m_7495_(), Blocks.f_152499_.m_49966_());
        p.f_19797_ = 10;
        tick();
        p.f_19797_ = 20;
        rolls(0.15);
        tick();
        assertEquals(new Vec3(0.3, 0, 0.3), p.m_20184_());
        assertFalse(p.f_19864_);
    }
}
