/*
 * Exercises the mod's chance-driven gameplay handlers by posting Forge events and adding entities
 * in a TestGame world, then checking velocities, blocks, spawned entities and player messages.
 * Each test seeds the level's random source through TestGame.rolls so that a chance check passes
 * or misses on purpose. levelTick sets the game time before it posts an END level tick, because
 * several handlers act only on certain ticks. add relies on join handlers running at once, so
 * results can be asserted straight after it. The last two tests feed near-miss inputs to confirm
 * that each job stays off.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

class ChaosStoZTest {
    /**
     * Handlers on the shared MinecraftForge.EVENT_BUS run during post itself, so each assertion
     * after a post sees their effects without any extra ticking.
     */
    private static void post(Event e) {
        MinecraftForge.EVENT_BUS.post(e);
    }

    /**
     * The game time is set before the END tick is posted because handlers read it to decide what
     * is due: in the water test tick 1119 keeps the block and 1120 clears it, and in the orb guard
     * tick 301 pushes nothing.
     */
    private static void levelTick(ServerLevel level, long time) {
        level.setGameTime(time);
        post(new TickEvent.LevelTickEvent(Phase.END, level));
    }

    /**
     * Returns the same entity with its own type so callers keep a typed handle; join handlers fire
     * inside m_7967_, which is why the trident and eye tests check results directly after add.
     */
    private static <T extends Entity> T add(ServerLevel level, T e, double x, double y, double z) {
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * Every column and wall in these tests uses this one block state, so Blocks.f_50069_ is what
     * the falling-block and dig assertions compare against.
     */
    private static void stone(ServerLevel level, int x, int y, int z) {
        level.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 3);
    }

    /**
     * The tolerance of 1e-6 lets trigonometric and normalised values, such as cos 12 degrees or
     * the trident's 0.400693, match at the six decimals written in the tests.
     */
    private static void assertVec(double x, double y, double z, Vec3 v) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.f_82479_, v.f_82480_, v.f_82481_}, 1e-6);
    }

    /**
     * Water is placed at (10, 64, -3). The first START tick leaves the set velocity (0.1, 0.3,
     * 0.2) alone. With the player moved to 64.1 inside that block, the upward 0.3 is replaced by
     * -0.25 and f_19864_ is raised, while x and z pass through unchanged.
     */
    @Test
    void swimParadoxPushesAgainstARiseInWater() {
        ServerPlayer p = TestGame.player();
        p.m_9236_().m_7731_(new BlockPos(10, 64, -3), Blocks.f_49990_.m_49966_(), 3);
        p.m_20334_(0.1, 0.3, 0.2);
        post(new TickEvent.PlayerTickEvent(Phase.START, p));
        assertVec(0.1, 0.3, 0.2, p.m_20184_());
        p.m_6034_(10.5, 64.1, -2.5);
        post(new TickEvent.PlayerTickEvent(Phase.START, p));
        assertVec(0.1, -0.25, 0.2, p.m_20184_());
        assertTrue(p.f_19864_);
    }

    /**
     * The player is stepped one block along +x per END tick from x=0 to x=30. After the 30th step
     * a real bolt, not a visual-only one, lands two blocks behind the player, at x=28 on the same
     * row.
     */
    @Test
    void thunderStepStrikesBehindThePlayerAfter30Steps() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        for (int x = 0; x <= 30; x++) {
            p.m_6034_(x, 64, 0);
            post(new TickEvent.PlayerTickEvent(Phase.END, p));
        }
        LightningBolt bolt = level.m_45976_(LightningBolt.class, p.m_20191_().m_82400_(50)).get(0);
        assertVec(28, 64, 0, bolt.m_20182_());
        assertFalse(bolt.isVisualOnly());
    }

    /**
     * Runs the same lethal hit twice, with f_42747_ in the off hand, health 6 and 6 damage: a roll
     * of 0.5 saves the player and a roll of 0.1 lets the player die. In both cases
     * m_21206_().m_41619_() holds and the message is a chat line, not an overlay.
     */
    @Test
    void totemLaunchesOnALethalHitAndFailsBelow40Percent() {
        for (double roll : new double[] {0.5, 0.1}) {
            ServerPlayer p = TestGame.player();
            ServerLevel level = (ServerLevel) p.m_9236_();
            p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.f_42747_));
            p.m_21153_(6);
            level.f_46441_ = TestGame.rolls(roll);
            p.m_6469_(level.m_269111_().m_269264_(), 6);
            assertTrue(p.m_21206_().m_41619_());
            // The saving branch leaves health at 1.0, adds the three listed effects, sets vertical
            // velocity to 3.5 and records entity event 35. The failing branch leaves health at 0
            // and plays one sound at pitch 0.5.
            if (roll == 0.5) {
                assertEquals(1.0f, p.m_21223_());
                assertEquals("[minecraft:regeneration x 2, duration: 900, minecraft:fire_resistance x 1, duration: 800, "
                        + "minecraft:levitation x 3, duration: 40]", p.effects.values().toString());
                assertVec(0, 3.5, 0, p.m_20184_());
                assertEquals(35, level.entityEvents.get(0).id());
                assertEquals("Your totem saved you by launching you into the sky!", TestGame.lastMessage(p));
            } else {
                assertEquals(0f, p.m_21223_());
                assertEquals(0.5f, level.sounds.get(0).pitch());
                assertEquals("Your totem crumbled without saving you!", TestGame.lastMessage(p));
            }
            assertFalse(p.shown.get(0).overlay());
        }
    }

    /**
     * A roll of 0.2 is under the trident's 0.3 limit used in the threshold test, so the trident
     * owned by p is turned as soon as it joins the level.
     */
    @Test
    void tridentTurnsBackTowardTheThrowersEyes() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        level.f_46441_ = TestGame.rolls(0.2);
        ThrownTrident t = new ThrownTrident(null, level);
        t.m_5602_(p);
        add(level, t, 10.5, 64, 2.5);
        // Eyes 1.62 above the feet, 5 blocks north: 1.3 along (0, 1.62, -5)
        assertVec(0, 0.400693, -1.236707, t.m_20184_());
        // The RV_TridentBoomerang persistent flag is the same one the threshold test reads back as
        // false when the roll misses.
        assertTrue(t.f_19812_ && t.getPersistentData().m_128471_("RV_TridentBoomerang"));
        assertEquals("Your trident turned around and flew back at you!", TestGame.lastMessage(p));
        assertTrue(p.shown.get(0).overlay());
    }

    /**
     * The skeleton's own arrow joins at (0, 65, 0) with velocity (1, 0.1, 0), base damage 3.5 and
     * m_36762_ set, and joining it adds two more arrows at the same spot.
     */
    @Test
    void skeletonArrowsComeInThrees() {
        ServerLevel level = (ServerLevel) TestGame.player().m_9236_();
        AbstractSkeleton sk = add(level, new AbstractSkeleton(null, level) {}, 0, 64, 0);
        Arrow a = new Arrow(level, 0, 65, 0);
        a.m_5602_(sk);
        a.m_20256_(new Vec3(1, 0.1, 0));
        a.m_36781_(3.5);
        a.m_36762_(true);
        level.m_7967_(a);
        List<Arrow> arrows = level.m_45976_(Arrow.class, sk.m_20191_().m_82400_(5));
        assertEquals(3, arrows.size());
        // The siblings take the original velocity turned 12 degrees each way about the vertical
        // and keep y: (1, 0.1, 0) becomes about (0.9781, 0.1, 0.2079) and (0.9781, 0.1, -0.2079).
        double c = Math.cos(Math.toRadians(12)), s = Math.sin(Math.toRadians(12));
        // The siblings join while the original's own join event runs, so they come first
        assertVec(c, 0.1, s, arrows.get(0).m_20184_());
        assertVec(c, 0.1, -s, arrows.get(1).m_20184_());
        // Only the first two list entries are siblings. Each one copies the damage, m_36792_ and
        // the owner, has pickup DISALLOWED and carries rv_triple_sibling.
        for (Arrow b : arrows.subList(0, 2)) {
            assertVec(0, 65, 0, b.m_20182_());
            assertTrue(b.m_36789_() == 3.5 && b.m_36792_() && b.m_19749_() == sk);
            assertEquals(AbstractArrow.Pickup.DISALLOWED, b.f_36705_);
            assertTrue(b.getPersistentData().m_128471_("rv_triple_sibling"));
        }
    }

    /**
     * With game time 1000 and a roll of 0.5, nextInt(80) gives 40, so the deadline is 1000 + 80 +
     * 40 = 1120.
     */
    @Test
    void placedWaterEvaporatesAfter80PlusNextInt80Ticks() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        level.setGameTime(1000);
        level.f_46441_ = TestGame.rolls(0.5);
        BlockPos clicked = new BlockPos(30, 63, 30), water = clicked.m_7494_();
        post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, clicked,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, clicked, false)));
        // Posting the click does not place any water, so the test sets it itself at the block
        // above the clicked one, the spot the handler tracks.
        level.m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        // At tick 1119 the water is one tick short of its deadline and stays; at 1120 it is
        // cleared to air.
        levelTick(level, 1119);
        assertEquals(Blocks.f_49990_, level.m_8055_(water).m_60734_());
        levelTick(level, 1120);
        assertTrue(level.m_8055_(water).m_60795_());
    }

    /**
     * The first loop runs for up to 1200 server ticks to line up with the 1200-tick cycle, whose
     * phase is unknown at the start; the first item is removed on the cycle's tick.
     */
    @Test
    void voidMagnetRollsEachNearItemEvery1200ServerTicks() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        level.f_46441_ = TestGame.rolls(0.01);
        ItemEntity first = add(level, new ItemEntity(null, level), 100, 64, -100);
        int n = 0;
        while (!first.isRemoved()) {
            assertTrue(++n <= 1200);
            post(new TickEvent.ServerTickEvent(Phase.END, p.f_8924_));
        }
        // With the cycle now aligned, a new item at the same spot survives 1199 ticks and is
        // removed on the 1200th with a roll of 0.01. With a roll of 0.02 the next item is kept
        // through a whole cycle.
        ItemEntity item = add(level, new ItemEntity(null, level), 100, 64, -100);
        for (int i = 1; i < 1200; i++) post(new TickEvent.ServerTickEvent(Phase.END, p.f_8924_));
        assertFalse(item.isRemoved());
        post(new TickEvent.ServerTickEvent(Phase.END, p.f_8924_));
        assertTrue(item.isRemoved());
        level.f_46441_ = TestGame.rolls(0.02);
        ItemEntity kept = add(level, new ItemEntity(null, level), 100, 64, -100);
        for (int i = 0; i < 1200; i++) post(new TickEvent.ServerTickEvent(Phase.END, p.f_8924_));
        assertFalse(kept.isRemoved());
    }

    /**
     * The zombie at (0.5, 64, 0.5) has stone on its north side at (0, 64, -1) and a target two
     * blocks higher at y 66. Its downward -0.5 becomes a climb of 0.25, with x and z kept and
     * f_19812_ raised.
     */
    @Test
    void zombieNextToAWallClimbsTowardATargetAbove() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        Zombie z = add(level, new Zombie(EntityType.f_20501_, level), 0.5, 64, 0.5);
        p.m_6034_(3.5, 66, 0.5);
        z.m_6710_(p);
        z.m_20334_(0.1, -0.5, 0.2);
        stone(level, 0, 64, -1);
        levelTick(level, 1);
        assertVec(0.1, 0.25, 0.2, z.m_20184_());
        assertTrue(z.f_19812_);
    }

    /**
     * Breaking the bottom stone of a stack of four at y 64 turns the three stones above into
     * falling blocks. They are spawned top first, so the list reads 67, 66, 65, each spot becomes
     * air, and each entity has f_31943_ set.
     */
    @Test
    void breakingUnderAColumnOfThreeDropsItTopDown() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        for (int y = 64; y <= 67; y++) stone(level, 0, y, 0);
        post(new BlockEvent.BreakEvent(level, new BlockPos(0, 64, 0), level.m_8055_(new BlockPos(0, 64, 0)), p));
        List<FallingBlockEntity> falling = level.m_45976_(FallingBlockEntity.class, p.m_20191_().m_82400_(20));
        assertEquals(List.of(67, 66, 65), falling.stream().map(f -> f.m_20183_().m_123342_()).toList());
        for (FallingBlockEntity f : falling) {
            assertEquals(Blocks.f_50069_, f.m_31980_().m_60734_());
            assertTrue(level.m_8055_(f.m_20183_()).m_60795_() && f.f_31943_);
        }
        // The break event alone does not remove the broken block, so y 64 stays stone.
        assertEquals(Blocks.f_50069_, level.m_8055_(new BlockPos(0, 64, 0)).m_60734_());
    }

    /**
     * Two beds stand ten blocks apart. With a roll of 0, a player sleeping in the bed at the
     * origin is moved on the next server tick onto the other bed, at its block centre one block
     * up: (10, 64, -3) gives (10.5, 65, -2.5).
     */
    @Test
    void sleepingSendsThePlayerToAnotherBed() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        BedBlock bed = new BedBlock("minecraft:red_bed");
        for (BlockPos pos : List.of(new BlockPos(0, 64, 0), new BlockPos(10, 64, -3))) {
            level.m_7731_(pos, bed.m_49966_(), 3);
            level.setBlockEntity(pos, new BlockEntity(pos, bed.m_49966_()));
        }
        level.f_46441_ = TestGame.rolls(0);
        post(new PlayerSleepInBedEvent(p, Optional.of(new BlockPos(0, 64, 0))));
        p.m_6034_(0, 64, 0);
        p.f_8924_.tick();
        assertVec(10.5, 65, -2.5, p.m_20182_());
        assertEquals("Your bed wandered off, and you woke up in another one!", TestGame.lastMessage(p));
        assertTrue(p.shown.get(0).overlay());
    }

    /**
     * An item of age 61 at (0.5, 64, 0.5) has air over stone to its east, at (1, 64, 0) over (1,
     * 63, 0). On tick 200 a first roll of 0, under the 0.34 limit, pushes it 0.04 toward that
     * spot, and a y speed of 0.2 is set as well.
     */
    @Test
    void oldItemsDriftTowardAirOverSolidGroundEvery200Ticks() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        ItemEntity item = add(level, new ItemEntity(level, 0.5, 64, 0.5, new ItemStack(Items.f_42447_)), 0.5, 64, 0.5);
        item.setAge(61);
        stone(level, 1, 63, 0);
        level.f_46441_ = TestGame.rolls(0, 0.5);
        levelTick(level, 200);
        assertVec(0.04, 0.2, 0, item.m_20184_());
    }

    /**
     * The player stands at the origin. An orb resting 3 blocks east gets 0.3 of push away from the
     * player. An orb 3 blocks north already moving at -0.4 would reach -0.7, but the result is
     * capped at -0.5.
     */
    @Test
    void xpOrbsArePushedAwayCappedAtHalfABlock() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        p.m_6034_(0, 64, 0);
        ExperienceOrb still = add(level, new ExperienceOrb(null, level), 3, 64, 0);
        ExperienceOrb fast = add(level, new ExperienceOrb(null, level), 0, 64, -3);
        fast.m_20334_(0, 0, -0.4);
        levelTick(level, 5);
        assertVec(0.3, 0, 0, still.m_20184_());
        assertVec(0, 0, -0.5, fast.m_20184_());
    }

    /**
     * The target is five blocks east and the roll of 0.1 is under the 0.35 limit, so tick 60
     * clears both the stone in front at (1, 64, 0) and the stone above it, and each drops one item
     * next to the zombie.
     */
    @Test
    void zombieDigsTheBlockTowardItsTargetAndTheOneAbove() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        p.m_6034_(5.5, 64, 0.5);
        Zombie z = add(level, new Zombie(EntityType.f_20501_, level), 0.5, 64, 0.5);
        z.m_6710_(p);
        stone(level, 1, 64, 0);
        stone(level, 1, 65, 0);
        level.f_46441_ = TestGame.rolls(0.1);
        levelTick(level, 60);
        assertTrue(level.m_8055_(new BlockPos(1, 64, 0)).m_60795_() && level.m_8055_(new BlockPos(1, 65, 0)).m_60795_());
        assertEquals(2, level.m_45976_(ItemEntity.class, z.m_20191_().m_82400_(3)).size());
    }

    /**
     * Four zombies stand 4 blocks apart along z 20. A roll of 0.1, under 0.2, makes z[1] and z[2],
     * at 4 and 8 blocks from the hurt one, take the attacker as their target. The hurt zombie and
     * z[3], 12 blocks away, keep no target.
     */
    @Test
    void hurtZombieCallsTwoIdleZombies() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        Zombie[] z = new Zombie[4];
        for (int i = 0; i < 4; i++) z[i] = add(level, new Zombie(EntityType.f_20501_, level), i * 4, 64, 20);
        level.f_46441_ = TestGame.rolls(0.1);
        z[0].m_6469_(level.m_269111_().m_269333_(p), 1);
        assertNull(z[0].m_5448_());
        assertSame(p, z[1].m_5448_());
        assertSame(p, z[2].m_5448_());
        assertNull(z[3].m_5448_());
    }

    /**
     * The structure at (300, 30, 400) lies about 500 blocks out. With rolls of 0.1 and 0 the
     * signal target is set beyond it in roughly the same direction, at (421, 30, 561), with y kept
     * at 30.
     */
    @Test
    void farEyeOfEnderIsSentPastTheStronghold() {
        ServerLevel level = (ServerLevel) TestGame.player().m_9236_();
        level.addStructure(StructureTags.f_215882_, new BlockPos(300, 30, 400));
        level.f_46441_ = TestGame.rolls(0.1, 0);
        EyeOfEnder eye = add(level, new EyeOfEnder(null, level), 0.5, 64, 0.5);
        assertEquals(new BlockPos(421, 30, 561), eye.getSignalTarget());
    }

    /**
     * Each roll here equals the limit its job compares against, and every job stays off: trident
     * 0.3, eye 0.4, zombie call 0.2, digging 0.35 and item drift 0.34. A check therefore fires
     * only for rolls strictly below its limit.
     */
    @Test
    void rollsAtTheirThresholdsLeaveThingsAlone() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        level.f_46441_ = TestGame.rolls(0.3);
        ThrownTrident t = new ThrownTrident(null, level);
        t.m_5602_(p);
        add(level, t, 10.5, 64, 2.5);
        assertVec(0, 0, 0, t.m_20184_());
        assertFalse(t.getPersistentData().m_128471_("RV_TridentBoomerang"));

        level.f_46441_ = TestGame.rolls(0.4);
        level.addStructure(StructureTags.f_215882_, new BlockPos(300, 30, 400));
        assertNull(add(level, new EyeOfEnder(null, level), 0.5, 64, 0.5).getSignalTarget());

        Zombie a = add(level, new Zombie(EntityType.f_20501_, level), 0, 64, 20);
        Zombie b = add(level, new Zombie(EntityType.f_20501_, level), 4.5, 64, 20.5);
        level.f_46441_ = TestGame.rolls(0.2);
        a.m_6469_(level.m_269111_().m_269333_(p), 1);
        assertNull(b.m_5448_());

        b.m_6710_(p);
        stone(level, 5, 64, 20);
        level.f_46441_ = TestGame.rolls(0.35);
        levelTick(level, 60);
        assertFalse(level.m_8055_(new BlockPos(5, 64, 20)).m_60795_());

        ItemEntity item = add(level, new ItemEntity(level, 0.5, 64, 0.5, new ItemStack(Items.f_42447_)), 0.5, 64, 0.5);
        item.setAge(61);
        stone(level, 1, 63, 0);
        // The drift roll of 0.34 misses, so x stays 0, while the y speed of 0.2 is still applied.
        level.f_46441_ = TestGame.rolls(0.34, 0.5);
        levelTick(level, 200);
        assertVec(0, 0.2, 0, item.m_20184_());
    }

    /**
     * Near misses for the player-side jobs. All sections share one player and level, so each later
     * section runs with whatever the earlier ones left, such as the final position of 64.4.
     */
    @Test
    void guardsOnPlayersKeepTheJobsOff() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        // Climbing is no step
        for (int y = 64; y < 164; y += 2) {
            p.m_6034_(0, y, 0);
            post(new TickEvent.PlayerTickEvent(Phase.END, p));
        }
        // Fifty two-block rises make 100 blocks of purely vertical movement, yet no bolt appears
        // within 200 blocks even after a full server tick.
        p.f_8924_.tick();
        assertTrue(level.m_45976_(LightningBolt.class, p.m_20191_().m_82400_(200)).isEmpty());

        // Leaving the water forgets the height, so coming back in higher up pushes nothing
        level.m_7731_(new BlockPos(10, 64, -3), Blocks.f_49990_.m_49966_(), 3);
        p.m_6034_(10.5, 64, -2.5);
        post(new TickEvent.PlayerTickEvent(Phase.START, p));
        p.m_6034_(10.5, 70, -2.5);
        post(new TickEvent.PlayerTickEvent(Phase.START, p));
        p.m_6034_(10.5, 64.4, -2.5);
        post(new TickEvent.PlayerTickEvent(Phase.START, p));
        assertVec(0, 0, 0, p.m_20184_());

        // A hit below health, or one that bypasses invulnerability, is left to the game
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42747_));
        // Damage of 19.5 with a roll of 0.5 leaves 0.5 health, so the handler stays out. The
        // out-of-world hit then kills the player, while the main-hand stack keeps its count of 1.
        level.f_46441_ = TestGame.rolls(0.5);
        p.m_6469_(level.m_269111_().m_269264_(), 19.5f);
        assertEquals(0.5f, p.m_21223_());
        p.m_6469_(new DamageSource(DamageTypes.FELL_OUT_OF_WORLD), 1);
        assertFalse(p.m_6084_());
        assertEquals(1, p.m_21205_().m_41613_());

        // The other half of the slept-in bed is within 2, so there is nowhere to wander to
        BedBlock bed = new BedBlock("minecraft:red_bed");
        for (BlockPos pos : List.of(new BlockPos(0, 64, 0), new BlockPos(0, 64, 1))) {
            level.m_7731_(pos, bed.m_49966_(), 3);
            level.setBlockEntity(pos, new BlockEntity(pos, bed.m_49966_()));
        }
        // The sleep is posted for (0, 64, 0), yet after the server tick the position is still the
        // 64.4 left by the water section, and nothing is shown.
        post(new PlayerSleepInBedEvent(p, Optional.of(new BlockPos(0, 64, 0))));
        p.f_8924_.tick();
        assertVec(10.5, 64.4, -2.5, p.m_20182_());
        assertTrue(p.shown.isEmpty());
    }

    /**
     * Guard cases for the mob, block and item jobs, again run in order in one shared world.
     */
    @Test
    void guardsOnMobsAndBlocksKeepTheJobsOff() {
        ServerPlayer p = TestGame.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        // An arrow owned by the player rather than a skeleton is not tripled, so only the original
        // is found within 5 blocks.
        level.f_46441_ = TestGame.rolls(0.1, 0);
        Arrow arrow = new Arrow(level, 0, 65, 0);
        arrow.m_5602_(p);
        level.m_7967_(arrow);
        assertEquals(1, level.m_45976_(Arrow.class, arrow.m_20191_().m_82400_(5)).size());

        // A structure about 283 blocks away is not far enough, so the eye gets no signal target.
        level.addStructure(StructureTags.f_215882_, new BlockPos(200, 30, 200));
        assertNull(add(level, new EyeOfEnder(null, level), 0.5, 64, 0.5).getSignalTarget());

        // Two blocks above the break are not a column; obsidian is never dug; a target level with the zombie is not climbed to
        stone(level, 20, 64, 20);
        stone(level, 20, 65, 20);
        stone(level, 20, 66, 20);
        level.f_46441_ = TestGame.rolls(0.99); // collapsingBlocks lets the stone on the broken one stand
        post(new BlockEvent.BreakEvent(level, new BlockPos(20, 64, 20), Blocks.f_50069_.m_49966_(), p));
        level.f_46441_ = TestGame.rolls(0);
        assertTrue(level.m_45976_(FallingBlockEntity.class, p.m_20191_().m_82400_(40)).isEmpty());
        p.m_6034_(5.5, 64.5, 0.5);
        Zombie z = add(level, new Zombie(EntityType.f_20501_, level), 0.5, 64, 0.5);
        z.m_6710_(p);
        level.m_7731_(new BlockPos(1, 64, 0), Blocks.f_50080_.m_49966_(), 3);
        stone(level, 1, 65, 0);
        // Even with a roll of 0, tick 60 leaves the zombie's velocity at zero and both front
        // blocks in place.
        levelTick(level, 60);
        assertVec(0, 0, 0, z.m_20184_());
        assertEquals(Blocks.f_50080_, level.m_8055_(new BlockPos(1, 64, 0)).m_60734_());
        assertEquals(Blocks.f_50069_, level.m_8055_(new BlockPos(1, 65, 0)).m_60734_());

        // A zombie hurt by another mob calls nobody
        Zombie idle = add(level, new Zombie(EntityType.f_20501_, level), 2.5, 64, 4.5);
        z.m_6469_(level.m_269111_().m_269333_(idle), 1);
        assertNull(idle.m_5448_());

        // Water that was replaced before its time is not touched
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        BlockPos clicked = new BlockPos(-20, 63, -20);
        post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, clicked,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, clicked, false)));
        stone(level, -20, 64, -20);
        levelTick(level, 300);
        assertEquals(Blocks.f_50069_, level.m_8055_(clicked.m_7494_()).m_60734_());

        // Orbs are pushed only on every fifth tick
        ExperienceOrb orb = add(level, new ExperienceOrb(null, level), 8.5, 64, 0.5);
        levelTick(level, 301);
        assertVec(0, 0, 0, orb.m_20184_());
    }
}
