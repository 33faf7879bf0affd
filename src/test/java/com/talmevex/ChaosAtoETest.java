/*
 * Drives the mod's event handlers by posting Forge events straight onto MinecraftForge.EVENT_BUS
 * against a player and level from TestGame. It then asserts the blocks, entities, effects, damage,
 * explosions, sounds and messages those handlers leave behind. Random outcomes are fixed by
 * assigning TestGame.rolls(...) to the level's f_46441_, so each roll sequence has to be queued
 * before the post that uses it. The first group of tests follows one job each down its succeeding
 * path; the second checks the guards, thresholds and timers those jobs depend on.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;

class ChaosAtoETest {
    /**
     * The shared block position: its centre is (10.5, 64.5, -2.5) and its top face sits at y 65,
     * numbers many assertions below are built from.
     */
    private static final BlockPos POS = new BlockPos(10, 64, -3);

    /**
     * Returns the bus's cancellation result, so assertTrue(post(...)) means some handler cancelled
     * the event and assertFalse means none did.
     */
    private static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static ServerLevel level(ServerPlayer player) {
        return (ServerLevel) player.m_9236_();
    }

    /**
     * Places the block's default state with flag 3, the same call the hay handler uses.
     */
    private static void set(Level level, BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    /**
     * Scans every entity in the level and keeps the order the level lists them in, so get(0) in
     * the tests means the first match in that order.
     */
    private static <T> List<T> all(Level level, Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Each post counts as one player tick, so tick-counting jobs only advance through these calls;
     * 599 posts stay one short of a 600-tick interval.
     */
    private static void playerTicks(ServerPlayer player, int n) {
        for (int i = 0; i < n; i++) post(new TickEvent.PlayerTickEvent(Phase.END, player));
    }

    /**
     * The game time is written before the post so that jobs keyed to the time see exactly the
     * value passed.
     */
    private static void levelTick(ServerLevel level, long time) {
        level.setGameTime(time);
        post(new TickEvent.LevelTickEvent(Phase.END, level));
    }

    /**
     * The state is read from POS before anything changes, so handlers see the block still in
     * place; the return value is the cancellation flag.
     */
    private static boolean breakPos(ServerPlayer player) {
        return post(new BlockEvent.BreakEvent(player.m_9236_(), POS, player.m_9236_().m_8055_(POS), player));
    }

    private static void move(ServerPlayer player, ServerLevel to) {
        player.changeDimension(to, new ITeleporter() {});
    }

    /**
     * Sets the position before the entity joins the level, then returns the same instance so
     * callers can keep a handle while adding it.
     */
    private static <T extends Entity> T add(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    /**
     * Checks only the newest shown entry: its text through TestGame.lastMessage and its overlay
     * flag from the last element of player.shown.
     */
    private static void assertShown(ServerPlayer player, String text, boolean overlay) {
        assertEquals(text, TestGame.lastMessage(player));
        assertEquals(overlay, player.shown.get(player.shown.size() - 1).overlay());
    }

    /**
     * The 1e-6 tolerance absorbs floating error from the trigonometry and normalising used to
     * build expected vectors.
     */
    private static void assertNear(Vec3 expected, Vec3 actual) {
        assertTrue(expected.m_82554_(actual) < 1e-6, expected + " vs " + actual);
    }

    // ---- one test per job

    @Test
    void babyMonsterDeathSpawnsAZombieSwarmOnItsKiller() {
        // A baby zombie killed by the player with a 0.99 draw should yield five zombies near
        // (1.47, 64, 1.47), each targeting the player and tagged rv_swarm_spawned.
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        Zombie baby = new Zombie(EntityType.f_20501_, level);
        baby.setBaby(true);
        // The baby is only positioned, never added to the level, so every zombie all() finds
        // afterwards belongs to the swarm.
        baby.m_6034_(0, 64, 0);
        level.f_46441_ = TestGame.rolls(0.99);
        post(new LivingDeathEvent(baby, level.m_269111_().m_269333_(player)));
        List<Zombie> swarm = all(level, Zombie.class);
        assertEquals(5, swarm.size());
        for (Zombie z : swarm) {
            assertNear(new Vec3(1.47, 64, 1.47), z.m_20182_());
            assertEquals(player, z.m_5448_());
            assertTrue(z.getPersistentData().m_128471_("rv_swarm_spawned"));
        }
    }

    @Test
    void brokenBeehiveExplodesAndReleasesFiveAngryBees() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        set(level, POS, Blocks.f_50718_);
        // Breaking Blocks.f_50718_ must not cancel the break. The blast is expected at the block
        // centre with power 2, and the five bees one block higher at y 65.5, targeting the breaker
        // with m_6784_ of 600.
        assertFalse(breakPos(player));
        Explosion blast = level.explosions.get(0);
        assertEquals(new Vec3(10.5, 64.5, -2.5), new Vec3(blast.x, blast.y, blast.z));
        assertEquals(2.0F, blast.power);
        assertEquals(Level.ExplosionInteraction.TNT, blast.interaction);
        List<Bee> bees = all(level, Bee.class);
        assertEquals(5, bees.size());
        for (Bee bee : bees) {
            assertEquals(new Vec3(10.5, 65.5, -2.5), bee.m_20182_());
            assertEquals(player, bee.m_5448_());
            assertEquals(600, bee.m_6784_());
        }
    }

    @Test
    void blazeFireballSpreadsIntoThreeMore() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        Blaze blaze = add(new Blaze(null, level), 0, 64, 0);
        // The first draw is 0.3. Then 0.6, 0.5 and 0.7 feed the first extra's direction as traced
        // below, the middle one giving dy (0.5 - 0.5) * 2 = 0.
        level.f_46441_ = TestGame.rolls(0.3, 0.6, 0.5, 0.7);
        shot(level, blaze);
        List<LargeFireball> extras = all(level, LargeFireball.class).stream()
                .filter(f -> f.getPersistentData().m_128471_("rv_extra_fireball")).toList();
        assertEquals(3, extras.size());
        for (LargeFireball f : extras) {
            // The extras start at y 65, one above the shot added at y 64; each keeps the blaze as
            // owner and has explosion power 1.
            assertEquals(new Vec3(0, 65, 0), f.m_20182_());
            assertEquals(blaze, f.m_19749_());
            assertEquals(1, f.getExplosionPower());
        }
        // dx (0.6-0.5)*2 = 0.2, dy 0, dz (0.7-0.5)*2 = 0.4, scaled to length 0.1
        LargeFireball first = extras.get(0);
        assertNear(new Vec3(0.2, 0, 0.4).m_82541_().m_82490_(0.1), new Vec3(first.f_36813_, first.f_36814_, first.f_36815_));
    }

    private static void shot(ServerLevel level, LivingEntity owner) {
        // Nothing but adding the owned shot to the level happens here, so the extras the blaze
        // test expects follow from that addition alone, without any impact event.
        SmallFireball shot = new SmallFireball(null, level);
        shot.m_5602_(owner);
        add(shot, 0, 64, 0);
    }

    @Test
    void skeletonArrowRicochetsOffHardBlock() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        AbstractArrow arrow = skeletonArrow(level);
        set(level, POS, Blocks.f_50069_);
        // The draw 0.1 is below the 0.4 that chanceRollsAtTheirThresholdsFail shows failing, so
        // the ricochet happens and the impact is cancelled.
        level.f_46441_ = TestGame.rolls(0.1);
        assertTrue(hitTop(arrow));
        // The arrow ends 0.12 above the hit point at y 65. Its velocity (1, -1, 0) comes back as
        // (0.75, 0.75, 0): the vertical part is flipped and both parts are scaled by 0.75.
        assertNear(new Vec3(10.5, 65.12, -2.5), arrow.m_20182_());
        assertNear(new Vec3(0.75, 0.75, 0), arrow.m_20184_());
        // Pickup changes from the ALLOWED set in skeletonArrow to DISALLOWED, and the ricochet
        // counter starts at 1.
        assertEquals(AbstractArrow.Pickup.DISALLOWED, arrow.f_36705_);
        assertEquals(1, arrow.getPersistentData().m_128451_("rv_ricochets"));
        Level.PlayedSound sound = level.sounds.get(0);
        // The sound is expected at the arrow's new position, from the HOSTILE source, with volume
        // 0.7 and pitch 1.5.
        assertEquals(List.of(SoundEvents.f_12346_, SoundSource.HOSTILE, 0.7F, 1.5F, arrow.m_20182_()),
                List.of(sound.sound(), sound.source(), sound.volume(), sound.pitch(), new Vec3(sound.x(), sound.y(), sound.z())));
    }

    private static AbstractArrow skeletonArrow(ServerLevel level) {
        // Starts 0.1 above POS's top face with an anonymous skeleton owner, moving down and along
        // x; hitTop reports it striking that face.
        Arrow arrow = new Arrow(level, 10.5, 65.1, -2.5);
        arrow.m_5602_(new AbstractSkeleton(null, level) {});
        arrow.m_20334_(1, -1, 0);
        arrow.f_36705_ = AbstractArrow.Pickup.ALLOWED;
        return arrow;
    }

    private static boolean hitTop(AbstractArrow arrow) {
        // Hits POS on its UP face at (10.5, 65, -2.5) and returns whether a handler cancelled the
        // impact.
        return post(new ProjectileImpactEvent(arrow, new BlockHitResult(new Vec3(10.5, 65, -2.5), Direction.UP, POS, false)));
    }

    @Test
    void takeoffSometimesBringsLevitation() {
        ServerPlayer player = TestGame.player();
        // The draw 0.02 lies under the 0.03 at which takeoff fails in the threshold test, so one
        // tick gives levitation for 60 ticks and an overlay message.
        level(player).f_46441_ = TestGame.rolls(0.02);
        playerTicks(player, 1);
        assertEquals("minecraft:levitation x 1, duration: 60", player.effects.get(MobEffects.f_19620_).toString());
        assertShown(player, "Your jump went wrong and you started floating upward!", true);
    }

    @Test
    void cauldronClickCursesWithTheDrawnEffect() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        // The first draw, 0.1, passes the cauldron chance, which fails at 0.25; the second draw,
        // 0.5, is the one that selects slowness for 300 ticks.
        level.f_46441_ = TestGame.rolls(0.1, 0.5);
        clickCauldron(player, Blocks.f_152476_);
        assertEquals("minecraft:slowness x 1, duration: 300", player.effects.get(MobEffects.f_19597_).toString());
        assertShown(player, "The cauldron cursed you with a harmful effect!", true);
    }

    private static void clickCauldron(ServerPlayer player, Block block) {
        set(player.m_9236_(), POS, block);
        // A main-hand right click on POS's UP face, made after the given block is placed there.
        post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS,
                new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false)));
    }

    @Test
    void unsupportedNeighboursOfABrokenBlockMayCollapse() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        set(level, POS, Blocks.f_50493_);
        // East, west and south all start as Blocks.f_49994_; only south gets Blocks.f_50069_
        // placed beneath it.
        BlockPos east = POS.m_7918_(1, 0, 0), west = POS.m_7918_(-1, 0, 0), south = POS.m_7918_(0, 0, 1);
        for (BlockPos p : List.of(east, west, south)) set(level, p, Blocks.f_49994_);
        set(level, south.m_7495_(), Blocks.f_50069_);
        // With draws 0.3 then 0.5, east should fall as a falling block at (11.5, 64, -2.5),
        // centred in x and z but at the bottom in y. West stays even with nothing under it, and
        // south stays on its support.
        level.f_46441_ = TestGame.rolls(0.3, 0.5);
        breakPos(player);
        assertTrue(level.m_8055_(east).m_60795_());
        FallingBlockEntity falling = all(level, FallingBlockEntity.class).get(0);
        assertEquals(Blocks.f_49994_, falling.m_31980_().m_60734_());
        assertEquals(new Vec3(11.5, 64, -2.5), falling.m_20182_());
        assertEquals(Blocks.f_49994_, level.m_8055_(west).m_60734_());
        assertEquals(Blocks.f_49994_, level.m_8055_(south).m_60734_());
        // The broken block is still in place when the event fires, yet the block on it loses its support
        set(level, POS.m_7494_(), Blocks.f_49994_);
        // The same draws are queued again so the second break starts from the same sequence; the
        // block at POS.m_7494_() is then expected to be cleared.
        level.f_46441_ = TestGame.rolls(0.3, 0.5);
        breakPos(player);
        assertTrue(level.m_8055_(POS.m_7494_()).m_60795_());
    }

    @Test
    void compassBetraysWithARandomDirectionEvery600Ticks() {
        ServerPlayer player = TestGame.player();
        // The compass sits in inventory slot 5, not in a hand. For 599 ticks nothing is shown; on
        // the 600th, the draw 0.3 picks East and the message is not an overlay.
        player.m_150109_().m_6836_(5, new ItemStack(Items.f_42522_));
        playerTicks(player, 599);
        assertTrue(player.shown.isEmpty());
        level(player).f_46441_ = TestGame.rolls(0.3);
        playerTicks(player, 1);
        assertShown(player, "Your compass spins wildly and now points East.", false);
    }

    @Test
    void corrosiveRainHurtsEvery60AndWearsTheHeldItemEvery100RainyTicks() {
        ServerPlayer player = TestGame.player();
        level(player).setRaining(true);
        ItemStack sword = new ItemStack(Items.f_42383_);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // After 59 rainy ticks health is still 20, and the 60th costs 1 point of GENERIC damage.
        // The sword's damage stays 0 through tick 99 and reaches 1 at tick 100.
        playerTicks(player, 59);
        assertEquals(20.0F, player.m_21223_());
        playerTicks(player, 1);
        assertEquals(19.0F, player.m_21223_());
        assertTrue(player.m_21225_().m_276093_(DamageTypes.GENERIC));
        playerTicks(player, 39);
        assertEquals(0, sword.m_41773_());
        playerTicks(player, 1);
        assertEquals(1, sword.m_41773_());
        // With the sword's damage set to 249, another 100 rainy ticks leave it at 249, and neither
        // the hurt nor the wear shows a message.
        sword.m_41721_(249);
        playerTicks(player, 100);
        assertEquals(249, sword.m_41773_());
        assertTrue(player.shown.isEmpty());
    }

    @Test
    void cowKicksThePlayerAway() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        // The player is at x 1 and the cow at x 0, so the kick pushes along +x: the expected
        // motion is (0.6, 0.4, 0) with f_19864_ set.
        player.m_6034_(1, 64, 0);
        Cow cow = add(new Cow(null, level), 0, 64, 0);
        // The draw 0.1 is below the cow's 0.3 threshold. The interaction is not cancelled, and the
        // kick does 6 damage, from 20 to 14, typed MOB_ATTACK with the cow as attacker.
        level.f_46441_ = TestGame.rolls(0.1);
        assertFalse(interact(player, InteractionHand.MAIN_HAND, cow));
        assertEquals(14.0F, player.m_21223_());
        assertTrue(player.m_21225_().m_276093_(DamageTypes.MOB_ATTACK));
        assertEquals(cow, player.m_21225_().m_7639_());
        assertEquals(new Vec3(0.6, 0.4, 0), player.m_20184_());
        assertTrue(player.f_19864_);
        assertShown(player, "The cow kicked you away!", true);
    }

    private static boolean interact(ServerPlayer player, InteractionHand hand, Entity target) {
        return post(new PlayerInteractEvent.EntityInteract(player, hand, target));
    }

    @Test
    void ridenHorseSurgesAndMayThrowItsRider() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        AbstractHorse horse = add(new AbstractHorse(null, level) {}, 10.5, 64, -2.5);
        player.startRiding(horse);
        level.f_46441_ = TestGame.rolls(0.2);
        levelTick(level, 0);
        // next surge at 60 + 20; yaw 0.2 * 360 = 72 degrees
        double sin = Math.sin(Math.toRadians(72)) * 1.2, cos = Math.cos(Math.toRadians(72)) * 1.2;
        assertNear(new Vec3(sin, 0, cos), horse.m_20184_());
        // The horse gets speed 1.2 along the drawn yaw with f_19812_ set. The rider is dismounted
        // and flung with 0.8 of that horizontal motion plus 0.7 upward.
        assertTrue(horse.f_19812_);
        assertNull(player.m_20202_());
        assertNear(new Vec3(sin * 0.8, 0.7, cos * 0.8), player.m_20184_());
        assertShown(player, "Your horse went wild and threw you off!", true);

        player.startRiding(horse);
        horse.m_20256_(Vec3.f_82478_);
        // The draw 0.5 gives a yaw of 0.5 * 360 = 180 degrees, so sin 0 and cos -1 make (0, 0,
        // -1.2); with this draw the rider stays on.
        level.f_46441_ = TestGame.rolls(0.5);
        // Tick 79 comes before the surge due at 80, so the motion zeroed above is left untouched.
        levelTick(level, 79);
        assertEquals(Vec3.f_82478_, horse.m_20184_());
        levelTick(level, 80);
        assertNear(new Vec3(0, 0, -1.2), horse.m_20184_());
        assertEquals(horse, player.m_20202_());
    }

    @Test
    void creeperBlastLiftsItsBlocksAsFallingBlocks() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        // POS holds Blocks.f_50493_, with Blocks.f_50087_ above and Blocks.f_50752_ below, and all
        // three go into the blast list.
        BlockPos chest = POS.m_7494_(), bedrock = POS.m_7495_();
        set(level, POS, Blocks.f_50493_);
        set(level, chest, Blocks.f_50087_);
        set(level, bedrock, Blocks.f_50752_);
        ExplosionEvent.Detonate event = detonate(level, add(new Creeper(null, level), 10, 64, 0), POS, chest, bedrock);
        // The creeper blast empties the affected list and clears POS. POS alone comes back as a
        // falling block launched with (0.2, 1.54, 0.2) and f_31942_ of 1, while the other two
        // blocks stay put.
        assertTrue(event.getAffectedBlocks().isEmpty());
        assertTrue(level.m_8055_(POS).m_60795_());
        FallingBlockEntity dirt = all(level, FallingBlockEntity.class).get(0);
        assertEquals(Blocks.f_50493_, dirt.m_31980_().m_60734_());
        assertNear(new Vec3(0.2, 1.54, 0.2), dirt.m_20184_());
        assertEquals(1, dirt.f_31942_);
        assertEquals(Blocks.f_50087_, level.m_8055_(chest).m_60734_());
        assertEquals(Blocks.f_50752_, level.m_8055_(bedrock).m_60734_());
    }

    private static ExplosionEvent.Detonate detonate(ServerLevel level, Entity source, BlockPos... blocks) {
        // The explosion sits at (10, 64, 0) with size 3 and MOB interaction; the list starts empty
        // and the given positions are added after the event is built.
        ExplosionEvent.Detonate event = new ExplosionEvent.Detonate(level, new Explosion(level, source, 10, 64, 0, 3, Level.ExplosionInteraction.MOB), List.of());
        event.getAffectedBlocks().addAll(List.of(blocks));
        // The roll is fixed at 0.9 here, so callers cannot vary it.
        level.f_46441_ = TestGame.rolls(0.9);
        post(event);
        return event;
    }

    @Test
    void explodingCreeperIgnitesOtherCreepersNearby() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        Creeper source = add(new Creeper(null, level), 0, 64, 0);
        // The creepers stand at distances 20 and 21 from the source. The one at exactly 20 is
        // ignited, the one at 21 is not, and the source stays unignited; Start is not cancelled.
        Creeper near = add(new Creeper(null, level), 20, 64, 0), far = add(new Creeper(null, level), 21, 64, 0);
        assertFalse(post(new ExplosionEvent.Start(level, new Explosion(level, source, 0, 64, 0, 3, Level.ExplosionInteraction.MOB))));
        assertTrue(near.m_32311_());
        assertFalse(far.m_32311_());
        assertFalse(source.m_32311_());
    }

    @Test
    void closingAnAnvilWithAResultMayDestroyAllThree() {
        ServerPlayer player = TestGame.player();
        // The draw 0.1 is below the anvil's 0.2 threshold, so with a non-empty result all three
        // slots end up empty.
        AnvilMenu anvil = anvil(player, 0.1, new ItemStack(Items.f_42383_));
        for (int i = 0; i < 3; i++) assertTrue(anvil.m_38853_(i).m_7993_().m_41619_());
        assertShown(player, "The cursed anvil destroyed your items!", true);
    }

    private static AnvilMenu anvil(ServerPlayer player, double roll, ItemStack result) {
        // Slots 0 and 1 get inputs and slot 2 the given result, and the roll is queued before the
        // Close event is posted.
        AnvilMenu anvil = new AnvilMenu(player.m_150109_());
        anvil.m_38853_(0).m_5852_(new ItemStack(Items.f_42383_));
        anvil.m_38853_(1).m_5852_(new ItemStack(Items.f_42522_));
        anvil.m_38853_(2).m_5852_(result);
        level(player).f_46441_ = TestGame.rolls(roll);
        post(new PlayerContainerEvent.Close(player, anvil));
        return anvil;
    }

    @Test
    void darknessGrowsInTheDarkAndLightResetsIt() {
        ServerPlayer player = TestGame.player();
        set(level(player), POS.m_6630_(5), Blocks.f_50069_);
        // With a block placed at POS.m_6630_(5), the 100th tick gives darkness for 40 ticks, and
        // after 401 ticks in total its m_19564_ is 1.
        playerTicks(player, 99);
        assertNull(player.effects.get(MobEffects.f_216964_));
        playerTicks(player, 1);
        assertEquals("minecraft:darkness x 1, duration: 40", player.effects.get(MobEffects.f_216964_).toString());
        playerTicks(player, 301);
        assertEquals(1, player.effects.get(MobEffects.f_216964_).m_19564_());
        set(level(player), POS.m_6630_(5), Blocks.f_50016_);
        // Replacing that block with Blocks.f_50016_ and ticking once resets rv_dark_ticks to 0.
        playerTicks(player, 1);
        assertEquals(0, player.getPersistentData().m_128451_("rv_dark_ticks"));
    }

    @Test
    void arrivingInTheEndBringsADragonFireball100TicksLater() {
        ServerPlayer player = TestGame.player();
        ServerLevel end = player.f_8924_.m_129880_(Level.f_46430_);
        level(player).f_46441_ = TestGame.rolls(0.99); // not redirected to the fake End
        // The travel event is posted before the actual move, with Level.f_46430_ as the
        // destination.
        post(new EntityTravelToDimensionEvent(player, Level.f_46430_));
        move(player, end);
        // At (0, 100, 10) the player is 10 blocks along +z from the fireball's spawn point (0,
        // 100, 0), the direction of its motion (0, 0, 0.5) and power (0, 0, 0.1).
        player.m_6034_(0, 100, 10);
        endTick(end, 1000);
        // Nothing appears at the arrival tick 1000 or at 1099; at 1100, 100 ticks later, exactly
        // one fireball appears.
        endTick(end, 1099);
        assertTrue(all(end, DragonFireball.class).isEmpty());
        endTick(end, 1100);
        DragonFireball fireball = all(end, DragonFireball.class).get(0);
        assertEquals(new Vec3(0, 100, 0), fireball.m_20182_());
        assertEquals(new Vec3(0, 0, 0.5), fireball.m_20184_());
        assertEquals(new Vec3(0, 0, 0.1), new Vec3(fireball.f_36813_, fireball.f_36814_, fireball.f_36815_));
        assertShown(player, "An echo of the dragon has sent a fireball at you!", false);
    }

    private static void endTick(ServerLevel end, long time) {
        // Only the End level's time is set, and the server tick event carries the server from
        // end.m_7654_().
        end.setGameTime(time);
        post(new TickEvent.ServerTickEvent(Phase.END, end.m_7654_()));
    }

    @Test
    void placedTorchBurnsOutAfterItsLifespan() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        // With the draw 0.5 the torch still stands at time 11900 and is gone by 12000.
        placeTorch(player, POS, Blocks.f_50081_, 0.5);
        levelTick(level, 11900);
        assertEquals(Blocks.f_50081_, level.m_8055_(POS).m_60734_());
        levelTick(level, 12000);
        assertTrue(level.m_8055_(POS).m_60795_());
    }

    private static void placeTorch(ServerPlayer player, BlockPos pos, Block torch, double roll) {
        // The block is set before the roll and the event, so the event carries the placed state.
        Level level = player.m_9236_();
        set(level, pos, torch);
        level.f_46441_ = TestGame.rolls(roll);
        post(new BlockEvent.EntityPlaceEvent(player, level, pos, level.m_8055_(pos)));
    }

    @Test
    void enchantmentOnTheFirstEnchantedItemDecaysEvery12000Ticks() {
        ServerPlayer player = TestGame.player();
        Enchantment sharp = new Enchantment("minecraft:sharpness", 5), mending = new Enchantment("minecraft:mending", 1);
        // A LinkedHashMap keeps sharpness 3 before mending 1 on the sword, so the draw always
        // lands on the same entry; the boots carry mending alone in armor slot 0.
        Map<Enchantment, Integer> both = new LinkedHashMap<>(Map.of(sharp, 3));
        both.put(mending, 1);
        ItemStack sword = enchanted(both), boots = enchanted(Map.of(mending, 1));
        player.setItemInHand(InteractionHand.OFF_HAND, sword);
        player.setArmor(0, boots);
        // Nothing changes for 11999 ticks. At the 12000th, the 0.6 draw takes mending, at level 1,
        // off the sword entirely and leaves the boots untouched.
        playerTicks(player, 11999);
        assertEquals(both, EnchantmentHelper.m_44831_(sword));
        level(player).f_46441_ = TestGame.rolls(0.6);
        playerTicks(player, 1);
        assertEquals(Map.of(sharp, 3), EnchantmentHelper.m_44831_(sword));
        assertEquals(Map.of(mending, 1), EnchantmentHelper.m_44831_(boots));
        assertShown(player, "An enchantment on your gear lost a level.", true);
        // Another 12000 ticks then take sharpness from 3 to 2, with no new roll queued.
        playerTicks(player, 12000);
        assertEquals(Map.of(sharp, 2), EnchantmentHelper.m_44831_(sword));
    }

    private static ItemStack enchanted(Map<Enchantment, Integer> enchantments) {
        ItemStack stack = new ItemStack(Items.f_42383_);
        EnchantmentHelper.m_44865_(enchantments, stack);
        return stack;
    }

    @Test
    void lookingAtAnAngryEndermanSwapsPlaces() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        player.m_6034_(0, 64, 0);
        // A yaw of -90 faces along +x toward the enderman at x 10, the opposite of the 90 the
        // cooldown test uses to look away. Once the enderman targets the player, tick 1000 swaps
        // their exact positions.
        player.m_146922_(-90);
        EnderMan enderman = add(new EnderMan(null, level), 10, 64, 0);
        enderman.m_6710_(player);
        levelTick(level, 1000);
        assertEquals(new Vec3(10, 64, 0), player.m_20182_());
        assertEquals(new Vec3(0, 64, 0), enderman.m_20182_());
        assertShown(player, "An Enderman swapped places with you!", false);
    }

    @Test
    void farmAnimalOpensANearbyFenceGate() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        // The gate is one block +x of the cow's block. The draw 0.1 is below the 0.15 at which
        // gates stay shut, so tick 1200 opens the gate and plays the sound at it.
        BlockPos gate = gateBy(add(new Cow(null, level), 0.5, 64, 0.5));
        level.f_46441_ = TestGame.rolls(0.1);
        levelTick(level, 1200);
        assertTrue(level.m_8055_(gate).m_61143_(FenceGateBlock.f_53341_));
        assertEquals(List.of(gate, SoundEvents.f_11873_), List.of(level.sounds.get(0).blockPos(), level.sounds.get(0).sound()));
    }

    private static BlockPos gateBy(Entity animal) {
        // The gate goes at the animal's block position shifted by +1 in x.
        BlockPos gate = animal.m_20183_().m_7918_(1, 0, 0);
        set(animal.m_9236_(), gate, new FenceGateBlock("minecraft:oak_fence_gate"));
        return gate;
    }

    @Test
    void farmAnimalDeathMayExplode() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        // The draw 0.1 is under the 0.2 at which a farm-animal death fails. The blast is at the
        // cow's exact position with power 1.5, NONE interaction and no source entity.
        die(add(new Cow(null, level), 0, 64, 0), 0.1);
        Explosion blast = level.explosions.get(0);
        assertEquals(List.of(0.0, 64.0, 0.0, 1.5F, Level.ExplosionInteraction.NONE), List.of(blast.x, blast.y, blast.z, blast.power, blast.interaction));
        assertNull(blast.source);
    }

    private static void die(LivingEntity entity, double roll) {
        // The source from m_269264_ has no killing entity, which is why a swarm spawned through
        // die gets no target.
        entity.m_9236_().f_46441_ = TestGame.rolls(roll);
        post(new LivingDeathEvent(entity, entity.m_9236_().m_269111_().m_269264_()));
    }

    // ---- the branches the jobs rest on

    @Test
    void chanceRollsAtTheirThresholdsFail() {
        // Each job gets a draw exactly at its threshold and must do nothing: takeoff 0.03,
        // cauldron 0.25, cow 0.3, anvil 0.2, death 0.2, ricochet 0.4 and gate 0.15.
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        level.f_46441_ = TestGame.rolls(0.03);
        playerTicks(player, 1);
        level.f_46441_ = TestGame.rolls(0.25);
        clickCauldron(player, Blocks.f_50256_);
        Cow cow = add(new Cow(null, level), 10.5, 64, -1.5);
        level.f_46441_ = TestGame.rolls(0.3);
        interact(player, InteractionHand.MAIN_HAND, cow);
        assertEquals(20.0F, player.m_21223_());
        assertTrue(player.effects.isEmpty());
        assertFalse(anvil(player, 0.2, new ItemStack(Items.f_42383_)).m_38853_(2).m_7993_().m_41619_());
        assertTrue(player.shown.isEmpty());
        die(cow, 0.2);
        assertTrue(level.explosions.isEmpty());
        AbstractArrow arrow = skeletonArrow(level);
        set(level, POS, Blocks.f_50069_);
        level.f_46441_ = TestGame.rolls(0.4);
        assertFalse(hitTop(arrow));
        // A blaze's large fireball adds no extras, so the count stays at 1.
        add(new LargeFireball(level, add(new Blaze(null, level), 0, 64, 0), 1, 0, 0, 1), 0, 64, 0);
        assertEquals(1, all(level, LargeFireball.class).size());
        // The cow stands at (10.5, 64, -1.5), so its gate goes one block +x of that; with the draw
        // 0.15, tick 1200 leaves it shut.
        BlockPos gate = gateBy(cow);
        level.f_46441_ = TestGame.rolls(0.15);
        levelTick(level, 1200);
        assertFalse(level.m_8055_(gate).m_61143_(FenceGateBlock.f_53341_));
    }

    @Test
    void collapseSparesSupportedExcludedAndUnluckyNeighbours() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        // East holds Blocks.f_49994_, west Blocks.f_50080_ and up Blocks.f_49994_; with draws
        // 0.45, 0.45 and 0.0, all three stay and no falling block appears.
        BlockPos east = POS.m_7918_(1, 0, 0), west = POS.m_7918_(-1, 0, 0), up = POS.m_7494_();
        set(level, POS, Blocks.f_50493_);
        set(level, east, Blocks.f_49994_);
        set(level, west, Blocks.f_50080_);
        set(level, up, Blocks.f_49994_);
        level.f_46441_ = TestGame.rolls(0.45, 0.45, 0.0);
        breakPos(player);
        assertEquals(List.of(Blocks.f_49994_, Blocks.f_50080_, Blocks.f_49994_),
                List.of(east, west, up).stream().map(p -> level.m_8055_(p).m_60734_()).toList());
        assertTrue(all(level, FallingBlockEntity.class).isEmpty());
    }

    @Test
    void deathsNeedAnUnflaggedBabyMonsterOrAFarmAnimal() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        Zombie adult = add(new Zombie(EntityType.f_20501_, level), 0, 64, 0);
        Zombie flagged = new Zombie(EntityType.f_20501_, level), baby = new Zombie(EntityType.f_20501_, level);
        flagged.setBaby(true);
        flagged.getPersistentData().m_128379_("rv_swarm_spawned", true);
        // The adult is added to the level and dies, then the flagged baby dies; neither spawns a
        // swarm, and even with the draw 0.0 neither death explodes.
        die(adult, 0.0);
        die(flagged, 0.0);
        assertEquals(List.of(adult), all(level, Zombie.class));
        assertTrue(level.explosions.isEmpty());
        // A killer that is no living entity leaves the swarm without a target
        baby.setBaby(true);
        // With the draw 0.0 the unflagged baby leaves four zombies in the level. The adult is one
        // of them, so the swarm here is three, against five with 0.99.
        die(baby, 0.0);
        assertEquals(4, all(level, Zombie.class).size());
        assertTrue(all(level, Zombie.class).stream().allMatch(z -> z.m_5448_() == null));
    }

    @Test
    void hiveArrowAndFireballGuards() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        set(level, POS, Blocks.f_50717_);
        // Breaking Blocks.f_50717_ with Items.f_42574_ in hand, then with an item enchanted with
        // Enchantments.f_44985_, gives neither a blast nor bees.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42574_));
        breakPos(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, enchanted(Map.of(Enchantments.f_44985_, 1)));
        breakPos(player);
        assertTrue(level.explosions.isEmpty());
        assertTrue(all(level, Bee.class).isEmpty());

        level.f_46441_ = TestGame.rolls(0.0);
        // A small fireball owned by a cow adds no extras, even with the draw 0.0.
        shot(level, add(new Cow(null, level), 0, 64, 0));
        // A blaze's large fireball is no blaze shot either
        add(new LargeFireball(level, add(new Blaze(null, level), 0, 64, 0), 1, 0, 0, 1), 0, 64, 0);
        assertEquals(1, all(level, LargeFireball.class).size());
        AbstractArrow soft = skeletonArrow(level), spent = skeletonArrow(level), players = skeletonArrow(level);
        set(level, POS, Blocks.f_50493_);
        assertFalse(hitTop(soft));
        set(level, POS, Blocks.f_50069_);
        spent.getPersistentData().m_128405_("rv_ricochets", 3);
        players.m_5602_(player);
        // A Blocks.f_50493_ face, three earlier ricochets and a player owner each stop the
        // ricochet; because of the ||, the players arrow is only posted if spent's impact was not
        // cancelled.
        assertFalse(hitTop(spent) || hitTop(players));
    }

    @Test
    void explosionsNotFromACreeperChangeNothing() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        Cow cow = add(new Cow(null, level), 10, 64, 0);
        Creeper near = add(new Creeper(null, level), 12, 64, 0);
        set(level, POS, Blocks.f_50493_);
        // A detonation sourced from a cow leaves POS in the list and the block in place, and its
        // Start leaves a creeper 2 blocks away unignited.
        assertEquals(List.of(POS), detonate(level, cow, POS).getAffectedBlocks());
        assertEquals(Blocks.f_50493_, level.m_8055_(POS).m_60734_());
        post(new ExplosionEvent.Start(level, new Explosion(level, cow, 10, 64, 0, 3, Level.ExplosionInteraction.MOB)));
        assertFalse(near.m_32311_());
    }

    @Test
    void interactionsOutsideTheirTargetsDoNothing() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        Cow cow = add(new Cow(null, level), 10.5, 64, 0);
        level.f_46441_ = TestGame.rolls(0.0);
        // An off-hand cow click, a click on Blocks.f_50069_ and an anvil whose result is
        // ItemStack.f_41583_ all do nothing even with the draw 0.0; slot 0 keeps its item.
        interact(player, InteractionHand.OFF_HAND, cow);
        clickCauldron(player, Blocks.f_50069_);
        assertFalse(anvil(player, 0.0, ItemStack.f_41583_).m_38853_(0).m_7993_().m_41619_());
        assertEquals(20.0F, player.m_21223_());
        assertTrue(player.effects.isEmpty());
        assertTrue(player.shown.isEmpty());
    }

    @Test
    void playerTickJobsWaitForCompassRainAndTakeoff() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        player.setOnGround(true);
        // The player is on the ground and holds no compass, so 600 ticks show nothing. Those dry
        // ticks do not advance the rain counter: 59 rainy ticks afterwards still leave health at
        // 20.
        playerTicks(player, 600);
        assertTrue(player.shown.isEmpty());
        // Dry ticks paused the rain timers
        level.setRaining(true);
        playerTicks(player, 59);
        assertEquals(20.0F, player.m_21223_());
        playerTicks(player, 1);
        assertEquals(19.0F, player.m_21223_());
        // Only the tick that leaves the ground rolls
        player.setOnGround(false);
        // The first airborne tick draws 0.5 and fails. The 0.0 queued for the next tick would pass
        // if drawn, yet no levitation follows.
        level.f_46441_ = TestGame.rolls(0.5);
        playerTicks(player, 1);
        level.f_46441_ = TestGame.rolls(0.0);
        playerTicks(player, 1);
        assertTrue(player.effects.isEmpty());
    }

    @Test
    void levelTickJobsWaitForTheirTicksTargetsAndCooldowns() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = level(player);
        BlockPos wall = new BlockPos(0, 70, 0), torch = new BlockPos(2, 70, 0);
        // Both torch kinds are placed with the draw 0.0, and the block at the wall position is
        // then overwritten with Blocks.f_50081_ after its place event.
        placeTorch(player, wall, Blocks.f_50082_, 0.0);
        placeTorch(player, torch, Blocks.f_50081_, 0.0);
        set(level, wall, Blocks.f_50081_);

        player.m_6034_(0, 64, 0);
        player.m_146922_(-90);
        EnderMan enderman = add(new EnderMan(null, level), 10, 64, 0);
        // Tick 1000 passes before the enderman has a target, and tick 1005 passes without a swap
        // even once it has one.
        levelTick(level, 1000);
        enderman.m_6710_(player);
        levelTick(level, 1005);
        player.m_146922_(90);
        // At 1010 a yaw of 90 looks away, so x stays 0; at 1020 a yaw of -90 swaps them, putting
        // the player at x 10.
        levelTick(level, 1010);
        assertEquals(0, player.m_20185_());
        player.m_146922_(-90);
        levelTick(level, 1020);
        player.m_146922_(90);
        // From x 10, a yaw of 90 faces the enderman now at x 0. Even so, 1210 gives no swap, while
        // 1220, 200 ticks after the last swap, does.
        levelTick(level, 1210);
        assertEquals(10, player.m_20185_());
        levelTick(level, 1220);
        assertEquals(0, player.m_20185_());

        BlockPos gate = gateBy(add(new Cow(null, level), 0.5, 64, 5.5));
        level.f_46441_ = TestGame.rolls(0.0);
        // Tick 1201 with the draw 0.0 leaves the gate shut, unlike tick 1200 in
        // farmAnimalOpensANearbyFenceGate.
        levelTick(level, 1201);
        assertFalse(level.m_8055_(gate).m_61143_(FenceGateBlock.f_53341_));

        levelTick(level, 6050);
        assertEquals(Blocks.f_50081_, level.m_8055_(torch).m_60734_());
        // With the draw 0.0 the torch still stands at 6050 and is gone at 6100, while the
        // overwritten wall position keeps its block.
        levelTick(level, 6100);
        assertTrue(level.m_8055_(torch).m_60795_());
        assertEquals(Blocks.f_50081_, level.m_8055_(wall).m_60734_());
    }

    @Test
    void dragonEchoNeedsATripToTheEndAndThePlayerStillThere() {
        ServerPlayer player = TestGame.player();
        MinecraftServer server = player.f_8924_;
        ServerLevel end = server.m_129880_(Level.f_46430_);
        // Travelling to Level.f_46429_ and then moving into the End brings nothing by 1100.
        // Posting a trip to the End without moving, then leaving for the overworld before 1300 and
        // returning, brings nothing by 1400.
        post(new EntityTravelToDimensionEvent(player, Level.f_46429_));
        move(player, end);
        endTick(end, 1000);
        endTick(end, 1100);
        post(new EntityTravelToDimensionEvent(player, Level.f_46430_));
        endTick(end, 1200);
        move(player, server.overworld());
        endTick(end, 1300);
        move(player, end);
        endTick(end, 1400);
        assertTrue(all(end, DragonFireball.class).isEmpty());
        // No shown message mentions the dragon.
        assertTrue(player.shown.stream().noneMatch(s -> s.message().getString().contains("dragon")));
    }
}
