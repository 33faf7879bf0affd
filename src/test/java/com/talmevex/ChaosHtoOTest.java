/*
 * Tests chaos handlers on the Forge event bus by posting hand-built events for a test player and
 * level from TestGame, then checking blocks, inventory, entities, effects and messages. Each test
 * queues values on the level's random source with TestGame.rolls so that a chance passes or fails.
 * It also sets the game time, day time or player tick count so that the event lands inside or
 * outside a handler's timing window. These values must be in place before the event is posted,
 * because the tests expect handlers to read them at that moment.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

class ChaosHtoOTest {
    /**
     * JUnit builds a new instance for each test method, so these fields are set once per test. at
     * is fixed to where the player stood at that moment and does not follow later moves.
     */
    private final ServerPlayer player = TestGame.player();
    private final ServerLevel level = (ServerLevel) player.m_9236_();
    private final BlockPos at = player.m_20183_();

    /**
     * Returns the bus result, which is true when a handler cancelled the event; pickup and click
     * tests assert on it.
     */
    private static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private void set(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    private void playerTick(Phase phase) {
        post(new TickEvent.PlayerTickEvent(phase, player));
    }

    private void serverTicks(int n) {
        // Each pass posts one END-phase server tick. Tests pass counts such as 100 or 600 so that
        // at least one period of a periodic handler goes by.
        for (int i = 0; i < n; i++) post(new TickEvent.ServerTickEvent(Phase.END, player.f_8924_));
    }

    private <T extends Monster> T mob(EntityType<T> type, double dx) {
        // The mob is placed dx blocks along x at the player's height. Adding it to the level runs
        // join handlers before this returns, which the invisibility test depends on.
        T mob = type.m_20615_(level);
        mob.m_6034_(player.m_20185_() + dx, player.m_20186_(), player.m_20189_());
        level.m_7967_(mob);
        return mob;
    }

    private boolean pickUp(ItemEntity item) {
        return post(new EntityItemPickupEvent(player, item));
    }

    private ItemEntity item(ItemStack stack) {
        // The item entity is never added to the level, so only the pickup event sees it.
        return new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), stack);
    }

    private boolean click(BlockPos pos, Direction face) {
        // The hit location is the zero vector, so handlers can only go by the position and face.
        return post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos,
                new BlockHitResult(Vec3.f_82478_, face, pos, false)));
    }

    /**
     * The game time is set to fedAt before the wolf is added. Tests then move the clock and
     * measure hunger from that time: fed at 1000 and checked at 13000 (12000 ticks) it turns, fed
     * at 1100 (11900 ticks) it does not.
     */
    private Wolf wolf(long fedAt) {
        Wolf wolf = new Wolf(null, level);
        wolf.tame(player);
        wolf.m_6034_(player.m_20185_() + 3, player.m_20186_(), player.m_20189_());
        level.setGameTime(fedAt);
        level.m_7967_(wolf);
        return wolf;
    }

    @Test
    void hungryWolfTurnsOnItsOwnerAndFeedingCalmsIt() {
        Wolf wolf = wolf(1000);
        wolf.m_21839_(true);
        wolf.m_21837_(true);
        level.setGameTime(13000);
        post(new TickEvent.LevelTickEvent(Phase.END, level));
        // Both flags set just above through m_21839_ and m_21837_ are expected to be cleared when
        // the wolf turns.
        assertFalse(wolf.m_21827_() || wolf.m_21825_());
        assertSame(player, wolf.m_5448_());
        // The handler gives m_6784_ a value of 6000 when the wolf turns, and feeding sets it back
        // to 0.
        assertEquals(6000, wolf.m_6784_());
        assertEquals(SoundEvents.f_12619_, level.sounds.get(level.sounds.size() - 1).sound());
        assertEquals("Your hungry wolf has turned on you!", TestGame.lastMessage(player));
        assertTrue(player.shown.get(0).overlay());

        // Fifty ticks later, a feed through EntityInteract with the item in hand clears the target
        // and stores the current time under rv_wolf_last_fed.
        level.setGameTime(13050);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42486_));
        post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, wolf));
        assertNull(wolf.m_5448_());
        assertEquals(0, wolf.m_6784_());
        assertEquals(13050, wolf.getPersistentData().m_128454_("rv_wolf_last_fed"));
    }

    @Test
    void iceReversesTheLastStepTwice() {
        set(at.m_7495_(), Blocks.f_50126_);
        // Starting motion (0.1, -0.2, 0.1). The first START tick records the position, then the
        // player steps 0.3 along x.
        player.m_20334_(0.1, -0.2, 0.1);
        playerTick(Phase.START);
        player.m_6034_(player.m_20185_() + 0.3, player.m_20186_(), player.m_20189_());
        playerTick(Phase.START);
        Vec3 v = player.m_20184_();
        // The 0.3 x step comes back reversed and doubled as -0.6. The y motion is kept, and z
        // becomes 0 because there was no z step.
        assertArrayEquals(new double[] {-0.6, -0.2, 0}, new double[] {v.f_82479_, v.f_82480_, v.f_82481_}, 1e-9);
        assertTrue(player.f_19864_);
    }

    @Test
    void pickupRotatesTheHotbarRight() {
        // Slots 0 to 8 hold counts 1 to 9, so each count shows where a stack came from.
        for (int i = 0; i < 9; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42415_, i + 1));
        level.f_46441_ = TestGame.rolls(0.1);
        ItemEntity drop = item(new ItemStack(Items.f_42413_));
        assertFalse(pickUp(drop));
        // A right rotation moves the stack in slot 8 to slot 0: slot 0 expects (0+8)%9+1 = 9, and
        // slot 1 expects 1. The pickup itself is not cancelled.
        for (int i = 0; i < 9; i++) assertEquals((i + 8) % 9 + 1, player.m_150109_().m_8020_(i).m_41613_());
    }

    @Test
    void monsterJoiningMayTurnInvisibleForGood() {
        // A roll of 0.05 passes the invisibility chance; failedRollsChangeNothing shows that 0.4
        // misses.
        level.f_46441_ = TestGame.rolls(0.05);
        Monster mite = mob(EntityType.f_20567_, 2);
        MobEffectInstance effect = mite.effects.get(MobEffects.f_19609_);
        // The effect lasts Integer.MAX_VALUE ticks with amplifier 0, and both checked flags are
        // false.
        assertEquals(Integer.MAX_VALUE, effect.m_19557_());
        assertEquals(0, effect.m_19564_());
        assertFalse(effect.m_19571_() || effect.m_19572_());
        // The marker is stored whether or not the roll passes, so a later join never rolls again.
        assertTrue(mite.getPersistentData().m_128471_("rv_invis_checked"));
    }

    @Test
    void pickedUpToolForgetsItsShape() {
        // The tag entry and the damage value of 5 are there to show that the swap keeps them while
        // the item type changes and the count becomes 1.
        ItemStack axe = new ItemStack(Items.f_42386_);
        axe.m_41784_().m_128405_("kept", 7);
        axe.m_41721_(5);
        ItemEntity drop = item(axe);
        // A roll of 0.0 passes; 0.4 leaves the tool unchanged in failedRollsChangeNothing.
        level.f_46441_ = TestGame.rolls(0.0);
        pickUp(drop);
        ItemStack now = drop.m_32055_();
        assertSame(Items.f_42385_, now.m_41720_());
        assertEquals(1, now.m_41613_());
        assertEquals(5, now.m_41773_());
        assertEquals(7, now.m_41783_().m_128451_("kept"));
        assertEquals("You forgot what that tool was, and it became a different one!", TestGame.lastMessage(player));
        assertTrue(player.shown.get(0).overlay());
    }

    @Test
    void lavaSourceRisesOneBlock() {
        // The source sits one block off on x and z. With game time 30 and a roll of 0.1 the block
        // above it becomes the same fluid; a roll of 0.25 leaves air.
        BlockPos source = at.m_7918_(1, 0, 1);
        set(source, Blocks.f_49991_);
        level.setGameTime(30);
        level.f_46441_ = TestGame.rolls(0.1);
        post(new TickEvent.LevelTickEvent(Phase.END, level));
        assertSame(Blocks.f_49991_, level.m_8055_(source.m_7494_()).m_60734_());
        assertTrue(level.m_6425_(source.m_7494_()).m_76170_());
    }

    @Test
    void nearbyOrePullsMetalOutOfTheInventory() {
        set(at.m_7918_(5, -3, 2), Blocks.f_49996_);
        // Slot 3 holds 5 items and the ore block sits at offset (5, -3, 2). Tick count 40 and a
        // roll of 0.5 trigger the pull; tick count 41 does nothing in
        // pushesPullsAndMirrorsNeedTheirTrigger.
        player.m_150109_().m_6836_(3, new ItemStack(Items.f_151050_, 5));
        player.f_19797_ = 40;
        level.f_46441_ = TestGame.rolls(0.5);
        playerTick(Phase.END);
        assertEquals(3, player.m_150109_().m_8020_(3).m_41613_());
        ItemEntity drop = level.m_6443_(ItemEntity.class, player.m_20191_(), e -> true).get(0);
        assertEquals(player.m_20182_(), drop.m_20182_());
        // Ownerless, so mandatorySmelting turns the raw iron into iron ore as it joins
        assertSame(Items.f_41834_, drop.m_32055_().m_41720_());
        // Slot 3 lost 2 of its 5 items, and those 2 reappear as one item entity at the player's
        // position.
        assertEquals(2, drop.m_32055_().m_41613_());
        assertEquals("Nearby ore pulled metal out of your inventory!", TestGame.lastMessage(player));
        player.tick();
        // The drop is still there after a full player tick.
        assertFalse(drop.isRemoved());
    }

    @Test
    void ownerlessGemsTurnIntoOreButThrownOnesStay() {
        // The loose stack has a tag and no owner, so on joining it changes type, keeps its count
        // of 3 and loses the tag. The thrown stack has the player as owner and keeps its type.
        ItemStack diamonds = new ItemStack(Items.f_42415_, 3);
        diamonds.m_41784_().m_128405_("lost", 1);
        ItemEntity loose = item(diamonds);
        ItemEntity thrown = item(new ItemStack(Items.f_42415_, 3));
        thrown.setOwner(player);
        level.m_7967_(loose);
        level.m_7967_(thrown);
        assertSame(Items.f_42010_, loose.m_32055_().m_41720_());
        assertEquals(3, loose.m_32055_().m_41613_());
        assertFalse(loose.m_32055_().m_41782_());
        assertSame(Items.f_42415_, thrown.m_32055_().m_41720_());
    }

    private BlockPos chest() {
        // Places the chest block two blocks along x and attaches a chest block entity built from
        // the state just set.
        BlockPos pos = at.m_7918_(2, 0, 0);
        set(pos, Blocks.f_50087_);
        level.setBlockEntity(pos, new ChestBlockEntity(pos, level.m_8055_(pos)));
        return pos;
    }

    @Test
    void chestOpensOnTheThirdClick() {
        BlockPos pos = chest();
        // A roll of 0.2 gives the three-click requirement. The first two clicks are cancelled and
        // counted 10 ticks apart, and the third goes through.
        level.f_46441_ = TestGame.rolls(0.2);
        level.setGameTime(500);
        assertTrue(click(pos, Direction.UP));
        assertEquals("This chest only opens after 3 clicks.", TestGame.lastMessage(player));
        level.setGameTime(510);
        assertTrue(click(pos, Direction.UP));
        assertEquals("The chest stays shut. 1 more clicks to go.", TestGame.lastMessage(player));
        level.setGameTime(520);
        assertFalse(click(pos, Direction.UP));
        assertEquals("Correct! The chest opens.", TestGame.lastMessage(player));
        assertTrue(player.shown.stream().allMatch(s -> s.overlay()));
    }

    @Test
    void aDirectHitOnAPlayerHurtsTheAttackerBackOnce() {
        // The attacker is a second logged-in player at (12, 64, 0).
        ServerPlayer attacker = player.f_8924_.login("Hitter", 12, 64, 0);
        player.m_6469_(level.m_269111_().m_269333_(attacker), 10);
        assertEquals(10, player.m_21223_());
        // The 10 damage reaches the victim, who drops from 20 to 10, and the attacker loses 3 from
        // a full 20. The arrow case in pushesPullsAndMirrorsNeedTheirTrigger shows an indirect
        // source reflects nothing.
        assertEquals(17, attacker.m_21223_());
    }

    @Test
    void monsterReturnsWhenThePlayerComesBackToItsChunk() {
        Zombie zombie = mob(EntityType.f_20501_, 1);
        // The zombie deals 2 damage and is then removed, which leaves a remembered attacker tied
        // to this spot.
        player.m_6469_(level.m_269111_().m_269333_(zombie), 2);
        zombie.m_146870_();
        Vec3 home = player.m_20182_();
        // Moving 16 blocks along x takes the player out of the starting chunk for 100 server
        // ticks.
        player.m_6034_(home.f_82479_ + 16, home.f_82480_, home.f_82481_);
        serverTicks(100);
        player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
        level.f_46441_ = TestGame.rolls(0.75);
        serverTicks(100);
        Zombie back = level.m_6443_(Zombie.class, player.m_20191_().m_82400_(8), z -> true).get(0);
        // After the return, a roll of 0.75 brings the zombie back at (2, 0, 2) from the starting
        // position, with yaw 270 and the player as its target.
        assertEquals(home.m_82520_(2, 0, 2), back.m_20182_());
        assertEquals(270f, back.m_146908_());
        assertSame(player, back.m_5448_());
    }

    @Test
    void myceliumSpreadsToTheNorthDirt() {
        // The mycelium is one block down and two along x, and the neighbour from m_122012_ starts
        // as f_50493_. Six hundred server ticks with a roll of 0.0 convert the neighbour and leave
        // the source unchanged.
        BlockPos mycelium = at.m_7918_(2, -1, 0);
        set(mycelium, Blocks.f_50195_);
        set(mycelium.m_122012_(), Blocks.f_50493_);
        level.f_46441_ = TestGame.rolls(0.0);
        serverTicks(600);
        assertSame(Blocks.f_50195_, level.m_8055_(mycelium.m_122012_()).m_60734_());
        assertSame(Blocks.f_50195_, level.m_8055_(mycelium).m_60734_());
    }

    @Test
    void midnightStrengthensNearbyMonstersOncePerNight() {
        // The zombie stands 30 blocks away along x and still counts as nearby.
        Zombie zombie = mob(EntityType.f_20501_, 30);
        level.setDayTime(17999);
        serverTicks(1);
        assertTrue(zombie.effects.isEmpty());
        // 42000 is 24000 + 18000. The tick at 17999 added nothing, and this one adds both effects.
        level.setDayTime(42000);
        serverTicks(1);
        MobEffectInstance speed = zombie.effects.get(MobEffects.f_19596_);
        MobEffectInstance strength = zombie.effects.get(MobEffects.f_19600_);
        // Both effects last 1200 ticks, the first with amplifier 1 and the second with 0, and
        // neither has the checked flag.
        assertEquals(1200, speed.m_19557_());
        assertEquals(1, speed.m_19564_());
        assertEquals(1200, strength.m_19557_());
        assertEquals(0, strength.m_19564_());
        assertFalse(speed.m_19572_() || strength.m_19572_());
        zombie.m_21219_();
        // After the effects are cleared, a tick at 42020 adds nothing. After a further tick at
        // 42021, a tick at 42010 adds both effects again.
        level.setDayTime(42020);
        serverTicks(1);
        assertTrue(zombie.effects.isEmpty());
        level.setDayTime(42021);
        serverTicks(1);
        level.setDayTime(42010);
        serverTicks(1);
        assertEquals(2, zombie.effects.size());
    }

    @Test
    void waterPlacedWhileFallingIsTakenAway() {
        BlockPos floor = at.m_7918_(0, -10, 0);
        // The player falls at -0.5 with the item f_42447_ in hand and clicks the floor 10 blocks
        // below at time 100.
        player.m_20334_(0, -0.5, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        level.setGameTime(100);
        click(floor, Direction.UP);
        set(floor.m_7494_(), Blocks.f_49990_);
        // The tick 40 ticks after the click removes the water above the floor. In
        // waterAndMemoryWaitForTheRightMoves the water stays when the tick comes 41 ticks later,
        // or when the click was made at -0.2.
        level.setGameTime(140);
        playerTick(Phase.END);
        assertTrue(level.m_8055_(floor.m_7494_()).m_60795_());
    }

    @Test
    void rainCallsLightningOntoThePlayer() {
        level.setRaining(true);
        // With rain and a roll of 0.0, one END tick strikes a non-visual bolt at the player's
        // exact position; 0.25 strikes nothing in failedRollsChangeNothing.
        level.f_46441_ = TestGame.rolls(0.0);
        playerTick(Phase.END);
        LightningBolt bolt = level.m_6443_(LightningBolt.class, player.m_20191_(), b -> true).get(0);
        assertEquals(player.m_20182_(), bolt.m_20182_());
        assertFalse(bolt.isVisualOnly());
    }

    @Test
    void failedRollsChangeNothing() {
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42415_));
        ItemEntity axe = item(new ItemStack(Items.f_42386_));
        // A roll of 0.4 fails both the hotbar rotation and the tool swap on the same pickup, and
        // no message is shown.
        level.f_46441_ = TestGame.rolls(0.4);
        pickUp(axe);
        assertSame(Items.f_42415_, player.m_150109_().m_8020_(0).m_41720_());
        assertSame(Items.f_42386_, axe.m_32055_().m_41720_());
        assertTrue(player.shown.isEmpty());
        // 0.4 misses invisibility; the marker then stops a second roll
        Monster mite = mob(EntityType.f_20567_, 2);
        level.f_46441_ = TestGame.rolls(0.0);
        // Posting the join event by hand runs the handler a second time on a mob already marked.
        post(new EntityJoinLevelEvent(mite, level));
        assertTrue(mite.effects.isEmpty());

        BlockPos source = at.m_7918_(1, 0, 1);
        set(source, Blocks.f_49991_);
        // A roll of 0.25 is used for both the lava tick and the rain tick, and it fails both.
        level.setRaining(true);
        level.setGameTime(30);
        level.f_46441_ = TestGame.rolls(0.25);
        post(new TickEvent.LevelTickEvent(Phase.END, level));
        playerTick(Phase.END);
        assertTrue(level.m_8055_(source.m_7494_()).m_60795_());
        assertTrue(level.m_6443_(LightningBolt.class, player.m_20191_(), b -> true).isEmpty());
    }

    @Test
    void wolvesAndChestsKeepTheirTimers() {
        // Fed at 1100 and checked at 13000, 11900 ticks have passed, which is below the threshold,
        // so the flag stays set and no target is chosen.
        Wolf wolf = wolf(1100);
        wolf.m_21839_(true);
        level.setGameTime(13000);
        post(new TickEvent.LevelTickEvent(Phase.END, level));
        assertTrue(wolf.m_21827_());
        assertNull(wolf.m_5448_());

        BlockPos pos = chest();
        level.f_46441_ = TestGame.rolls(0.2);
        level.setGameTime(500);
        click(pos, Direction.UP);
        // 161 ticks after the first click the count starts over, so the reply is the opening
        // message again rather than the countdown.
        level.setGameTime(661);
        assertTrue(click(pos, Direction.UP));
        assertEquals(2, player.shown.size());
        assertEquals("This chest only opens after 3 clicks.", TestGame.lastMessage(player));
    }

    @Test
    void waterAndMemoryWaitForTheRightMoves() {
        BlockPos floor = at.m_7918_(0, -10, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        // A fall speed of -0.2 does not start the countdown, and the first tick passes at the same
        // time 100.
        player.m_20334_(0, -0.2, 0);
        level.setGameTime(100);
        click(floor, Direction.UP);
        set(floor.m_7494_(), Blocks.f_49990_);
        playerTick(Phase.END);
        player.m_20334_(0, -0.5, 0);
        click(floor, Direction.UP);
        level.setGameTime(141);
        playerTick(Phase.END);
        assertSame(Blocks.f_49990_, level.m_8055_(floor.m_7494_()).m_60734_());

        Zombie zombie = mob(EntityType.f_20501_, 1);
        player.m_6469_(level.m_269111_().m_269333_(zombie), 2);
        zombie.m_146870_();
        // The player stays in the chunk for 100 ticks before leaving, so the monster is remembered
        // here.
        serverTicks(100);
        player.m_6034_(player.m_20185_() + 16, player.m_20186_(), player.m_20189_());
        serverTicks(100);
        player.m_6034_(player.m_20185_() - 16, player.m_20186_(), player.m_20189_());
        // The game time jumps from 141 to 6142, 6001 ticks, before the player returns, and no
        // zombie comes back.
        level.setGameTime(6142);
        serverTicks(100);
        assertTrue(level.m_6443_(Zombie.class, player.m_20191_().m_82400_(8), z -> true).isEmpty());
    }

    @Test
    void pushesPullsAndMirrorsNeedTheirTrigger() {
        set(at.m_7495_(), Blocks.f_50126_);
        // The motion stays zero because a 0.004 step along x does not trigger the ice reversal.
        playerTick(Phase.START);
        player.m_6034_(player.m_20185_() + 0.004, player.m_20186_(), player.m_20189_());
        playerTick(Phase.START);
        assertEquals(Vec3.f_82478_, player.m_20184_());

        set(at.m_7918_(5, -3, 2), Blocks.f_49996_);
        player.m_150109_().m_6836_(3, new ItemStack(Items.f_151050_, 5));
        // Tick count 41 misses the beat, so slot 3 keeps all 5 items.
        player.f_19797_ = 41;
        playerTick(Phase.END);
        assertEquals(5, player.m_150109_().m_8020_(3).m_41613_());

        Zombie zombie = mob(EntityType.f_20501_, 1);
        Arrow arrow = new Arrow(level, 0, 64, 0);
        // The arrow source names the zombie as its second argument, yet the zombie keeps its full
        // 20 health.
        player.m_6469_(level.m_269111_().m_269390_(arrow, zombie), 10);
        assertEquals(20, zombie.m_21223_());
    }

    @Test
    void myceliumSkipsGroundUnderASolidBlock() {
        // The north dirt has the solid f_50069_ above it and stays dirt, while the f_50440_ on the
        // other side becomes mycelium.
        BlockPos mycelium = at.m_7918_(2, -1, 0);
        set(mycelium, Blocks.f_50195_);
        set(mycelium.m_122012_(), Blocks.f_50493_);
        set(mycelium.m_122012_().m_7494_(), Blocks.f_50069_);
        set(mycelium.m_122019_(), Blocks.f_50440_);
        level.f_46441_ = TestGame.rolls(0.0);
        serverTicks(600);
        assertSame(Blocks.f_50493_, level.m_8055_(mycelium.m_122012_()).m_60734_());
        assertSame(Blocks.f_50195_, level.m_8055_(mycelium.m_122019_()).m_60734_());
    }
}
