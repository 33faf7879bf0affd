/*
 * Covers aquatic, combat, exploration, farming, household and potion hazards, each set off by a
 * Forge event posted straight to the bus, and ends with branch tests in which the guards and roll
 * limits leave everything unchanged. Static helpers place blocks, set the tick count before
 * posting an end-phase player tick, set chance values on the level's random field, and add
 * entities at a given spot. Outcomes are read back as a formatted list of effects, the level's
 * last recorded sound with its position, and the last message shown.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BubbleColumnBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

class ExpansionTest {
    private static final Block CORAL = new Block("minecraft:tube_coral_block");
    private static final Block CAMPFIRE = new CampfireBlock("minecraft:campfire");
    private static final Block SIGN = new Block("minecraft:oak_hanging_sign");
    private static final CropBlock WHEAT = new CropBlock("minecraft:wheat");
    /**
     * Wheat at AGE 7; the guard test uses AGE 6 to show that bone meal leaves a younger crop
     * alone.
     */
    private static final BlockState RIPE = WHEAT.m_49966_().m_61124_(CropBlock.AGE, 7);
    /**
     * A target spot away from the player, who stands at (10.5, 64, -2.5).
     */
    private static final BlockPos O = new BlockPos(0, 64, 0);

    private static boolean post(Event e) {
        // Returns true when a listener cancelled the event.
        return MinecraftForge.EVENT_BUS.post(e);
    }

    private static void set(Player p, BlockPos pos, BlockState s) {
        p.m_9236_().m_7731_(pos, s, 3);
    }

    private static void tick(Player p, int tickCount) {
        // Tick-driven checks read this count, so each call sets it outright instead of counting
        // up.
        p.f_19797_ = tickCount;
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
    }

    private static boolean click(Player p, InteractionHand hand, BlockPos pos) {
        return post(new PlayerInteractEvent.RightClickBlock(p, hand, pos, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
    }

    private static void roll(Player p, double... v) {
        p.m_9236_().f_46441_ = TestGame.rolls(v);
    }

    // The entity's effects in order, as "id duration/amplifier"
    private static String fx(LivingEntity e) {
        // Drops the first ten characters of each effect's string form to leave the short name,
        // then appends m_19557_ and m_19564_, giving for example "poison 80/0"; an entity with no
        // effects gives an empty string.
        return e.effects.values().stream().map(i -> i.m_19544_().toString().substring(10) + " " + i.m_19557_() + "/" + i.m_19564_())
                .collect(Collectors.joining(", "));
    }

    private static void said(ServerPlayer p, String text) {
        assertEquals(text, TestGame.lastMessage(p));
        // Also checks that the last message was shown with its overlay flag set.
        assertTrue(p.shown.get(p.shown.size() - 1).overlay());
    }

    private static void heard(Player p, SoundEvent sound, double x, double y, double z) {
        // Reads only the last sound the level recorded, so it reflects the most recent hazard.
        Level.PlayedSound s = p.m_9236_().sounds.get(p.m_9236_().sounds.size() - 1);
        assertEquals(sound, s.sound());
        assertEquals(new Vec3(x, y, z), new Vec3(s.x(), s.y(), s.z()));
    }

    private static <T extends Entity> T add(T e, double x, double y, double z) {
        // The position is set before the entity joins the level, so anything reacting to the join
        // sees it at the intended spot.
        e.m_6034_(x, y, z);
        e.m_9236_().m_7967_(e);
        return e;
    }

    // ---- aquatic

    @Test
    void bubbleColumnsDrainAndPullDownOrFlingUpAtTheSurface() {
        ServerPlayer p = TestGame.player();
        BlockPos feet = p.m_20183_();
        set(p, feet, Blocks.f_50628_.m_49966_());
        // Downward column at the feet on tick 40: m_20146_ drops to 275 and vertical motion
        // becomes -0.4 while x and z stay.
        p.m_20334_(0.1, 0.2, -0.1);
        tick(p, 40);
        assertEquals(275, p.m_20146_());
        assertEquals(new Vec3(0.1, -0.4, -0.1), p.m_20184_());
        assertTrue(p.f_19864_);
        said(p, "The bubble column's vortex caught you!");

        ServerPlayer up = TestGame.player();
        set(up, up.m_20183_(), Blocks.f_50628_.m_49966_().m_61124_(BubbleColumnBlock.f_50956_, false));
        // With the column's property false, tick 41 flings the player up to 0.95, again keeping x
        // and z.
        up.m_20334_(0.1, 0.2, -0.1);
        tick(up, 41);
        assertEquals(new Vec3(0.1, 0.95, -0.1), up.m_20184_());
        said(up, "The bubble column's vortex caught you!");
    }

    @Test
    void breakingUnderwaterSetsNearbyDrownedOnThePlayer() {
        ServerPlayer p = TestGame.player();
        set(p, p.m_20183_(), Blocks.f_49990_.m_49966_());
        set(p, p.m_20183_().m_7494_(), Blocks.f_49990_.m_49966_());
        p.m_9236_().setGameTime(1000);
        // near is about 24.7 blocks from the player and is drawn; far, about 49.5 away, is not.
        Drowned near = add(new Drowned(null, p.m_9236_()), 20, 60, 20);
        Drowned far = add(new Drowned(null, p.m_9236_()), 60, 64, 0);
        post(new BlockEvent.BreakEvent(p.m_9236_(), O, Blocks.f_50493_.m_49966_(), p));
        // The game time of the draw is stamped in rv_drowned_conv; the guard test shows that a
        // second break within 100 ticks of it draws nothing.
        assertEquals(1000, p.getPersistentData().m_128454_("rv_drowned_conv"));
        assertEquals("dolphins_grace 160/1, speed 160/0", fx(near));
        assertSame(p, near.m_5448_());
        assertNull(far.m_5448_());
        said(p, "The noise drew the Drowned toward you!");
    }

    @Test
    void standingOnCoralPricksWithersAndSlows() {
        ServerPlayer p = TestGame.player();
        set(p, p.m_20183_().m_7495_(), CORAL.m_49966_());
        // Coral underfoot on tick 20 costs 2 and adds wither and slowness.
        tick(p, 20);
        assertEquals(18, p.m_21223_());
        assertEquals("wither 80/0, slowness 60/1", fx(p));
        said(p, "Hidden spikes in the coral stabbed you!");
    }

    @Test
    void hittingASquidUpCloseInksThePlayer() {
        ServerPlayer p = TestGame.player();
        // Squid three blocks away; the guard test shows one seven blocks away does nothing.
        Squid squid = add(new Squid(null, p.m_9236_()), 13.5, 64, -2.5);
        squid.m_6469_(p.m_269291_().m_269333_(p), 1);
        assertEquals("blindness 120/0, slowness 100/1", fx(p));
        // m_20146_ is set to 220 along with the two effects.
        assertEquals(220, p.m_20146_());
        said(p, "The squid sprayed ink in your face!");
    }

    // ---- combat

    @Test
    void heavyArmorSinksInWaterAndSlowsOnSoulSoil() {
        ServerPlayer p = TestGame.player();
        p.m_21051_(Attributes.f_22284_).m_22100_(15);
        set(p, p.m_20183_(), Blocks.f_49990_.m_49966_());
        // At an armor value of 15 in water each horizontal component is scaled by 0.92, 0.5 to
        // 0.46, and 0.04 is taken off the vertical.
        p.m_20334_(0.5, 0, 0.5);
        tick(p, 80);
        assertEquals(0.46, p.m_20184_().f_82479_, 1e-9);
        assertEquals(-0.04, p.m_20184_().f_82480_, 1e-9);
        assertEquals(0.46, p.m_20184_().f_82481_, 1e-9);
        said(p, "Your heavy armor drags you down!");

        set(p, p.m_20183_(), Blocks.f_50016_.m_49966_());
        set(p, p.m_20183_().m_7495_(), Blocks.f_50136_.m_49966_());
        // Out of the water with soul soil underfoot, tick 100 applies slowness 40/1.
        tick(p, 100);
        assertEquals("slowness 40/1", fx(p));
    }

    @Test
    void aHeavyBlockedHitCanSplinterTheShield() {
        ServerPlayer p = TestGame.player();
        // Roll 0.1 with 5 blocked: m_21223_ drops to 18, a 100-tick effect is applied, f_42740_
        // gets a 100-tick cooldown, and a sound plays 0.5 above the player's position.
        roll(p, 0.1);
        post(new ShieldBlockEvent(p, p.m_269291_().m_269264_(), 5));
        assertEquals(18, p.m_21223_());
        assertEquals("weakness 100/0", fx(p));
        assertEquals(100, p.m_36335_().cooldowns.get(Items.f_42740_));
        heard(p, SoundEvents.f_12630_, 10.5, 64.5, -2.5);
        said(p, "Your shield splintered from the heavy blow!");
    }

    @Test
    void hittingAWanderingTraderHidesItAndTurnsItsLlamas() {
        ServerPlayer p = TestGame.player();
        Level l = p.m_9236_();
        WanderingTrader trader = add(new WanderingTrader(null, l), 12.5, 64, -2.5);
        // near is 14.5 blocks from the trader and turns on the player; far, about 22.5 away, does
        // not.
        TraderLlama near = add(new TraderLlama(null, l), 27, 64, -2.5);
        TraderLlama far = add(new TraderLlama(null, l), 12.5, 64, 20);
        trader.m_6469_(p.m_269291_().m_269333_(p), 1);
        assertEquals("invisibility 200/0", fx(trader));
        heard(p, SoundEvents.f_11937_, 12.5, 64.5, -2.5);
        assertSame(p, near.m_5448_());
        assertNull(far.m_5448_());
        assertEquals("poison 80/0", fx(p));
        said(p, "The wandering trader vanished, and his llamas turned on you!");
    }

    // ---- exploration

    @Test
    void aMapHeldBelowZeroTurnsThePlayerAround() {
        ServerPlayer p = TestGame.player();
        // Below zero with a map in the off hand, yaw 30 turns by 180 to 210.
        p.m_7678_(10.5, -10, -2.5, 30, 0);
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.f_42573_));
        roll(p, 0.1);
        tick(p, 120);
        assertEquals(210, p.m_146908_());
        // The client is turned too, by a teleport to where the player stands
        assertEquals(new ServerGamePacketListenerImpl.Teleport(10.5, -10, -2.5, 210, 0), p.f_8906_.sent.get(0));
        assertEquals("nausea 80/0", fx(p));
        assertTrue(p.f_19864_);
        // The sound plays 0.5 above the player, at y -9.5.
        heard(p, SoundEvents.f_12107_, 10.5, -9.5, -2.5);
        said(p, "Your map turned you around and left you disoriented!");
    }

    @Test
    void aSpyglassAimedAtTheDaySkyCanBlind() {
        ServerPlayer p = TestGame.player();
        // Day time 6000 and a 60-degree upward look after 40 ticks of use: the roll passes, use
        // stops, and blindness and glowing are applied.
        p.m_9236_().setDayTime(6000);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_151059_));
        p.startUsingItem(InteractionHand.MAIN_HAND);
        p.setXRot(-60);
        for (int i = 0; i < 40; i++) p.tick();
        roll(p, 0.1);
        tick(p, 40);
        assertFalse(p.m_6117_());
        assertEquals("blindness 120/0, glowing 120/0", fx(p));
        heard(p, SoundEvents.f_11937_, 10.5, 64.5, -2.5);
        said(p, "The sun's glare in your spyglass blinded you!");
    }

    @Test
    void breakingSuspiciousGravelCanReleaseASilverfish() {
        ServerPlayer p = TestGame.player();
        BlockPos pos = new BlockPos(3, 60, 3);
        roll(p, 0.2);
        post(new BlockEvent.BreakEvent(p.m_9236_(), pos, Blocks.f_276445_.m_49966_(), p));
        Silverfish fish = p.m_9236_().m_45976_(Silverfish.class, new AABB(pos)).get(0);
        // The silverfish spawns at the broken block's centre and targets the breaker, who loses 3.
        assertEquals(new Vec3(3.5, 60.5, 3.5), fish.m_20182_());
        assertSame(p, fish.m_5448_());
        assertEquals(17, p.m_21223_());
        heard(p, SoundEvents.f_11993_, 3.5, 60.5, 3.5);
        said(p, "The cursed block collapsed on you and a silverfish crawled out!");
    }

    // ---- farming

    @Test
    void berryBushDamageSlowsAndCanKnockAnItemLoose() {
        ServerPlayer p = TestGame.player();
        ItemStack held = new ItemStack(Items.f_42405_, 10);
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        // Roll 0.1 knocks one item off the stack of 10 and drops it near the player as a stack of
        // one.
        roll(p, 0.1);
        p.m_6469_(p.m_269291_().m_269555_(), 1);
        assertEquals("slowness 60/3", fx(p));
        assertEquals(9, held.m_41613_());
        ItemEntity dropped = p.m_9236_().m_45976_(ItemEntity.class, p.m_20191_().m_82400_(2)).get(0);
        assertEquals("1 minecraft:wheat", dropped.m_32055_().toString());
        said(p, "The berry bush snagged you and slowed you down.");
    }

    @Test
    void aFullComposterCanVentAtThePlayer() {
        ServerPlayer p = TestGame.player();
        // The player stands two blocks east of the composter at O, so the push (0.8, 0.4, 0)
        // points away along +x.
        p.m_6034_(2.5, 64.5, 0.5);
        set(p, O, Blocks.f_50715_.m_49966_().m_61124_(ComposterBlock.f_51913_, 8));
        // The composter is at level 8; the guard tests show 6 and 7 do nothing.
        roll(p, 0.1);
        assertFalse(click(p, InteractionHand.MAIN_HAND, O));
        assertEquals("nausea 160/0, blindness 80/0", fx(p));
        assertEquals(new Vec3(0.8, 0.4, 0), p.m_20184_());
        assertTrue(p.f_19864_);
        heard(p, SoundEvents.f_11937_, 0.5, 64.5, 0.5);
        said(p, "The fermenting composter blew noxious gas in your face!");
    }

    @Test
    void ripeCropsTurnToWeedsUnderBoneMealAndStingBareHands() {
        ServerPlayer p = TestGame.player();
        set(p, O, RIPE);
        ItemStack meal = new ItemStack(new Item("minecraft:bone_meal"), 5);
        // The event is cancelled and the handler acts itself: the crop becomes f_50035_, one bone
        // meal is used and the player is stung.
        assertTrue(post(new BonemealEvent(p, p.m_9236_(), O, RIPE, meal)));
        assertEquals(Blocks.f_50035_, p.m_9236_().m_8055_(O).m_60734_());
        assertEquals(4, meal.m_41613_());
        assertEquals(19, p.m_21223_());
        assertEquals("poison 60/0", fx(p));
        said(p, "The overgrown crop stung you!");

        // The bare-hand sting is sweet-berry-bush damage, so the berry bush's snag comes with it
        ServerPlayer q = TestGame.player();
        roll(q, 0.1);
        // Breaking ripe wheat bare-handed is not cancelled, but it stings for 1 and poisons.
        assertFalse(post(new BlockEvent.BreakEvent(q.m_9236_(), O, RIPE, q)));
        assertEquals(19, q.m_21223_());
        assertEquals("slowness 60/3, poison 60/0", fx(q));
        // The snag message comes first in shown, so the crop message is the last one.
        assertEquals("The berry bush snagged you and slowed you down.", q.shown.get(0).message().getString());
        said(q, "The overgrown crop stung you!");
    }

    @Test
    void trampledFarmlandCompactsAndSprintingUproots() {
        ServerPlayer p = TestGame.player();
        Level l = p.m_9236_();
        BlockPos farm = new BlockPos(0, 63, 0);
        // Runs twice: a draw of 0.1 turns the farmland to f_50546_ and 0.9 turns it to f_49994_,
        // split at 0.5 as the assertion states; either way the crop above goes to air and the
        // event is cancelled.
        for (double draw : new double[] {0.1, 0.9}) {
            set(p, farm, new Block("minecraft:farmland").m_49966_());
            set(p, O, RIPE);
            roll(p, draw);
            assertTrue(post(new BlockEvent.FarmlandTrampleEvent(l, farm, l.m_8055_(farm), 1.5f, p)));
            assertEquals(draw < 0.5 ? Blocks.f_50546_ : Blocks.f_49994_, l.m_8055_(farm).m_60734_());
            assertTrue(l.m_8055_(O).m_60795_());
            said(p, "Your trampling ruined the farmland and its crops!");
        }
        // Neither run dropped an item near the crop.
        assertTrue(l.m_45976_(ItemEntity.class, new AABB(O).m_82400_(2)).isEmpty());

        ServerPlayer runner = TestGame.player();
        set(runner, runner.m_20183_(), RIPE);
        // A sprinting player in a ripe crop on tick 10 with roll 0.1 uproots it, with the same
        // message as trampling.
        runner.setSprinting(true);
        roll(runner, 0.1);
        tick(runner, 10);
        assertTrue(runner.m_9236_().m_8055_(runner.m_20183_()).m_60795_());
        said(runner, "Your trampling ruined the farmland and its crops!");
    }

    // ---- household

    @Test
    void ringingABellScattersAnimalsAndCallsMonsters() {
        ServerPlayer p = TestGame.player();
        Level l = p.m_9236_();
        set(p, O, Blocks.f_50680_.m_49966_());
        // The cow 3 blocks from the bell gets speed 200/1 and a push of (0.6, 0.2, 0) away along
        // +x; the zombie 30 blocks away gets speed, glowing and the player as target.
        Cow cow = add(new Cow(null, l), 3.5, 64.5, 0.5);
        Zombie zombie = add(new Zombie(null, l), 30.5, 64, 0.5);
        roll(p, 0.1);
        assertFalse(click(p, InteractionHand.MAIN_HAND, O));
        assertEquals("speed 200/1", fx(cow));
        assertEquals(new Vec3(0.6, 0.2, 0), cow.m_20184_());
        assertTrue(cow.f_19864_);
        assertSame(p, zombie.m_5448_());
        assertEquals("speed 200/0, glowing 200/0", fx(zombie));
        said(p, "The bell panicked the animals and called every monster nearby to you!");
    }

    @Test
    void aLitCampfireUnderfootChokesThePlayer() {
        ServerPlayer p = TestGame.player();
        set(p, p.m_20183_().m_7495_(), CAMPFIRE.m_49966_());
        // A lit campfire underfoot on tick 20 costs 2, adds blindness 60 and plays a sound at the
        // player's position.
        tick(p, 20);
        assertEquals(18, p.m_21223_());
        assertEquals("blindness 60/0", fx(p));
        heard(p, SoundEvents.f_11914_, 10.5, 64.5, -2.5);
        said(p, "Campfire smoke is choking you!");
    }

    @Test
    void theHigherOfTwoHangingSignsFallsOnThePlayer() {
        ServerPlayer p = TestGame.player();
        BlockPos feet = p.m_20183_();
        set(p, feet.m_6630_(2), SIGN.m_49966_());
        set(p, feet.m_6630_(1), SIGN.m_49966_());
        // With signs two blocks and one block above the feet, only the higher one breaks; it drops
        // one item, costs 4 and plays its sound at its own centre, y 66.5.
        roll(p, 0.1);
        tick(p, 20);
        assertTrue(p.m_9236_().m_8055_(feet.m_6630_(2)).m_60795_());
        assertEquals(SIGN, p.m_9236_().m_8055_(feet.m_6630_(1)).m_60734_());
        assertEquals(1, p.m_9236_().m_45976_(ItemEntity.class, p.m_20191_().m_82400_(3)).size());
        assertEquals(16, p.m_21223_());
        assertEquals("nausea 80/0", fx(p));
        heard(p, SoundEvents.f_11794_, 10.5, 66.5, -2.5);
        said(p, "A hanging sign fell on your head!");
    }

    @Test
    void usingATrapdoorStoodOnCanSlamIt() {
        ServerPlayer p = TestGame.player();
        BlockPos below = p.m_20183_().m_7495_();
        set(p, below, new TrapDoorBlock("minecraft:oak_trapdoor").m_49966_());
        // Trapdoor directly under the player: the click is not cancelled, it costs 3.5, adds
        // slowness 80/2 and plays a sound at the trapdoor's centre.
        roll(p, 0.1);
        assertFalse(click(p, InteractionHand.MAIN_HAND, below));
        assertEquals(16.5, p.m_21223_());
        assertEquals("slowness 80/2", fx(p));
        heard(p, SoundEvents.f_12628_, 10.5, 63.5, -2.5);
        said(p, "The trapdoor slammed shut on you!");
    }

    // ---- potions

    @Test
    void aBrewingStandCanGiveOffFumes() {
        ServerPlayer p = TestGame.player();
        set(p, O, Blocks.f_50255_.m_49966_());
        // A brewing stand click costs 2, adds poison and nausea and plays a sound at the stand's
        // centre.
        roll(p, 0.1);
        assertFalse(click(p, InteractionHand.MAIN_HAND, O));
        assertEquals(18, p.m_21223_());
        assertEquals("poison 80/0, nausea 120/0", fx(p));
        heard(p, SoundEvents.f_11772_, 0.5, 64.5, 0.5);
        said(p, "Toxic fumes from the brewing stand poisoned you!");
    }

    @Test
    void finishingMilkNauseatesAndExhausts() {
        ServerPlayer p = TestGame.player();
        // Finishing f_42455_ applies nausea and adds 8 exhaustion.
        post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.f_42455_), 32, ItemStack.f_41583_));
        assertEquals("nausea 160/0", fx(p));
        assertEquals(8, p.m_36324_().getExhaustion());
        said(p, "The milk purged your stomach and made you sick!");
    }

    private static ProjectileImpactEvent impact(ThrownPotion potion) {
        // The hit result is placed at the potion's own position.
        return new ProjectileImpactEvent(potion, new BlockHitResult(potion.m_20182_(), Direction.UP, potion.m_20183_(), false));
    }

    @Test
    void aPotionBreakingCloseToItsThrowerCutsThemOnce() {
        ServerPlayer p = TestGame.player();
        ThrownPotion potion = new ThrownPotion(null, p.m_9236_());
        // Potion two blocks east of its thrower; the guard test shows that three blocks does
        // nothing.
        potion.m_6034_(12.5, 64, -2.5);
        potion.m_5602_(p);
        assertFalse(post(impact(potion)));
        assertEquals(17, p.m_21223_());
        assertEquals("slowness 60/1", fx(p));
        heard(p, SoundEvents.f_11983_, 12.5, 64.5, -2.5);
        said(p, "Your potion splashed back and its glass cut you!");
        // A second impact of the same potion adds nothing, held back by the rv_splashback_done
        // flag.
        post(impact(potion));
        assertEquals(17, p.m_21223_());
        assertEquals(1, p.shown.size());
    }

    // ---- branches

    private static void untouched(ServerPlayer p) {
        // m_21223_ at 20, no effects and no messages.
        assertEquals(20, p.m_21223_());
        assertEquals("", fx(p));
        assertEquals(0, p.shown.size());
    }

    @Test
    void chanceRollsAtTheirLimitLeaveEverythingAsItWas() {
        ServerPlayer p = TestGame.player();
        Level l = p.m_9236_();
        BlockPos feet = p.m_20183_();
        // With 0.3 set, the blocked hit does nothing, and a sprinting player's crop on tick 10
        // stays standing.
        roll(p, 0.3);
        post(new ShieldBlockEvent(p, p.m_269291_().m_269264_(), 5));
        set(p, feet, RIPE);
        p.setSprinting(true);
        tick(p, 10);
        p.setSprinting(false);
        // With 0.35 set, the composter (here only at level 7), the trapdoor underfoot and the
        // f_271439_ break all do nothing.
        roll(p, 0.35);
        set(p, O, Blocks.f_50715_.m_49966_().m_61124_(ComposterBlock.f_51913_, 7));
        click(p, InteractionHand.MAIN_HAND, O);
        set(p, feet.m_7495_(), new TrapDoorBlock("minecraft:oak_trapdoor").m_49966_());
        click(p, InteractionHand.MAIN_HAND, feet.m_7495_());
        post(new BlockEvent.BreakEvent(l, O, Blocks.f_271439_.m_49966_(), p));
        // With 0.2 set, neither the brewing stand nor the single hanging sign reacts.
        roll(p, 0.2);
        set(p, O.m_7494_(), Blocks.f_50255_.m_49966_());
        click(p, InteractionHand.MAIN_HAND, O.m_7494_());
        set(p, feet.m_6630_(2), SIGN.m_49966_());
        tick(p, 20);
        // 0.25 misses the bare-hand crop sting.
        roll(p, 0.25);
        post(new BlockEvent.BreakEvent(l, O, RIPE, p));
        // With 0.4 set, the bell does nothing, and neither does a main-hand map below zero on tick
        // 120.
        roll(p, 0.4);
        Cow cow = add(new Cow(null, l), 3.5, 64.5, 0.5);
        set(p, O.m_6630_(2), Blocks.f_50680_.m_49966_());
        click(p, InteractionHand.MAIN_HAND, O.m_6630_(2));
        p.m_6034_(10.5, -10, -2.5);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42573_));
        tick(p, 120);
        untouched(p);
        // The yaw is still 0, crop and sign stand, the cow has no effects, no silverfish lies
        // within 100 blocks and no cooldown is set.
        assertEquals(0, p.m_146908_());
        assertEquals(RIPE, l.m_8055_(feet));
        assertEquals(SIGN, l.m_8055_(feet.m_6630_(2)).m_60734_());
        assertEquals("", fx(cow));
        assertTrue(l.m_45976_(Silverfish.class, p.m_20191_().m_82400_(100)).isEmpty());
        assertTrue(p.m_36335_().cooldowns.isEmpty());

        // The bush still slows and says so; only the item stays in hand
        ServerPlayer b = TestGame.player();
        ItemStack held = new ItemStack(Items.f_42405_, 10);
        b.setItemInHand(InteractionHand.MAIN_HAND, held);
        roll(b, 0.25);
        b.m_6469_(b.m_269291_().m_269555_(), 1);
        // At 0.25 all 10 items stay in hand, while the slowness and its message still apply.
        assertEquals(10, held.m_41613_());
        assertEquals("slowness 60/3", fx(b));
        said(b, "The berry bush snagged you and slowed you down.");
    }

    @Test
    void tickJobsKeepToTheirIntervalsAndPlaces() {
        ServerPlayer p = TestGame.player();
        BlockPos below = p.m_20183_().m_7495_();
        set(p, below, CORAL.m_49966_());
        // Tick 21 instead of 20 leaves the coral harmless.
        tick(p, 21);
        set(p, below, CAMPFIRE.m_49966_().m_61124_(CampfireBlock.f_51227_, false));
        // An unlit campfire does nothing on tick 40.
        tick(p, 40);
        set(p, below, Blocks.f_50016_.m_49966_());
        set(p, below.m_6625_(2), CAMPFIRE.m_49966_());
        // A lit campfire two blocks below the block underfoot is out of reach on tick 60.
        tick(p, 60);
        // An off-hand map at y 64, above zero, does nothing even at roll 0.1 on tick 120.
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.f_42573_));
        roll(p, 0.1);
        tick(p, 120);
        untouched(p);

        // Armor 14 does not sink; armor 15 sinks every tick, but speaks only every 80
        ServerPlayer h = TestGame.player();
        set(h, h.m_20183_(), Blocks.f_49990_.m_49966_());
        h.m_21051_(Attributes.f_22284_).m_22100_(14);
        h.m_20334_(0.5, 0, 0.5);
        tick(h, 80);
        assertEquals(new Vec3(0.5, 0, 0.5), h.m_20184_());
        h.m_21051_(Attributes.f_22284_).m_22100_(15);
        // Tick 81 still sinks by 0.04 but shows no message, as untouched confirms.
        tick(h, 81);
        assertEquals(-0.04, h.m_20184_().f_82480_, 1e-9);
        untouched(h);

        // A downward column pulls every 10 ticks but speaks every 40; a slow riser is not flung
        ServerPlayer d = TestGame.player();
        set(d, d.m_20183_(), Blocks.f_50628_.m_49966_());
        // A pull on tick 10 takes m_20146_ from 10 to 0 and sets -0.4 downward, with no message.
        d.m_20301_(10);
        tick(d, 10);
        assertEquals(0, d.m_20146_());
        assertEquals(-0.4, d.m_20184_().f_82480_);
        set(d, d.m_20183_(), Blocks.f_50628_.m_49966_().m_61124_(BubbleColumnBlock.f_50956_, false));
        // A rise of 0.05 is too slow to be flung on tick 11, so the velocity is left alone.
        d.m_20334_(0, 0.05, 0);
        tick(d, 11);
        assertEquals(new Vec3(0, 0.05, 0), d.m_20184_());
        untouched(d);

        // The spyglass rolls only past 20 ticks of use, while looking up more than 45 degrees
        ServerPlayer s = TestGame.player();
        s.m_9236_().setDayTime(6000);
        s.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_151059_));
        s.startUsingItem(InteractionHand.MAIN_HAND);
        s.setXRot(-60);
        roll(s, 0.1);
        for (int i = 0; i < 20; i++) s.tick();
        // After only 20 ticks of use, tick 20 misses.
        tick(s, 20);
        for (int i = 0; i < 20; i++) s.tick();
        // A pitch of exactly -45 misses.
        s.setXRot(-45);
        tick(s, 40);
        s.setXRot(-60);
        // 0.25 misses and the spyglass stays in use.
        roll(s, 0.25);
        tick(s, 40);
        assertTrue(s.m_6117_());
        untouched(s);
    }

    @Test
    void eventJobsKeepToTheirGuards() {
        ServerPlayer p = TestGame.player();
        Level l = p.m_9236_();
        roll(p, 0.1);
        // 3.9 blocked is below the heavy-blow limit, even at roll 0.1.
        post(new ShieldBlockEvent(p, p.m_269291_().m_269264_(), 3.9f));
        set(p, O, Blocks.f_50715_.m_49966_().m_61124_(ComposterBlock.f_51913_, 6));
        // Misses in turn: a composter at level 6, the brewing stand clicked off-hand, and a
        // trapdoor two blocks below the feet instead of the one stood on.
        click(p, InteractionHand.MAIN_HAND, O);
        set(p, O.m_7494_(), Blocks.f_50255_.m_49966_());
        click(p, InteractionHand.OFF_HAND, O.m_7494_());
        set(p, p.m_20183_().m_7495_().m_7495_(), new TrapDoorBlock("minecraft:oak_trapdoor").m_49966_());
        click(p, InteractionHand.MAIN_HAND, p.m_20183_().m_7495_().m_7495_());
        // A squid seven blocks away, then a trader hurt by a source built without the player.
        add(new Squid(null, l), 17.5, 64, -2.5).m_6469_(p.m_269291_().m_269333_(p), 1);
        WanderingTrader trader = add(new WanderingTrader(null, l), 12.5, 64, -2.5);
        trader.m_6469_(p.m_269291_().m_269264_(), 1);
        ThrownPotion potion = new ThrownPotion(null, l);
        // Potion three blocks from its thrower; the last assertion shows its flag is set even so.
        potion.m_6034_(13.5, 64, -2.5);
        potion.m_5602_(p);
        post(impact(potion));
        // Finishing f_42405_, a different item from the one in the milk test, does nothing.
        post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.f_42405_), 32, ItemStack.f_41583_));
        BlockState young = RIPE.m_61124_(CropBlock.AGE, 6);
        set(p, O.m_6630_(2), young);
        // Age 6 is not ripe: the event is not cancelled and the block is unchanged.
        assertFalse(post(new BonemealEvent(p, l, O.m_6630_(2), young, new ItemStack(Items.f_42405_))));
        // Breaking ripe wheat with an item in hand does not sting.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42405_));
        post(new BlockEvent.BreakEvent(l, O, RIPE, p));
        untouched(p);
        assertEquals("", fx(trader));
        assertEquals(young, l.m_8055_(O.m_6630_(2)));
        assertTrue(potion.getPersistentData().m_128471_("rv_splashback_done"));

        // Drowned come only to an underwater breaker, and at most once in 100 ticks
        ServerPlayer w = TestGame.player();
        Drowned drowned = add(new Drowned(null, w.m_9236_()), 15, 64, 0);
        w.m_9236_().setGameTime(1000);
        // No water at the feet or above: nothing is drawn.
        post(new BlockEvent.BreakEvent(w.m_9236_(), O, Blocks.f_50493_.m_49966_(), w));
        assertNull(drowned.m_5448_());
        set(w, w.m_20183_().m_7494_(), Blocks.f_49990_.m_49966_());
        // Water in the block above the feet is enough; this break draws the drowned and stamps
        // 1000.
        post(new BlockEvent.BreakEvent(w.m_9236_(), O, Blocks.f_50493_.m_49966_(), w));
        // At 1099, 99 ticks after the stamp, a new break is refused: the target stays null, the
        // stamp stays 1000, and only one message was shown in all.
        w.m_9236_().setGameTime(1099);
        drowned.m_6710_(null);
        post(new BlockEvent.BreakEvent(w.m_9236_(), O, Blocks.f_50493_.m_49966_(), w));
        assertNull(drowned.m_5448_());
        assertEquals(1000, w.getPersistentData().m_128454_("rv_drowned_conv"));
        assertEquals(1, w.shown.size());
    }
}
