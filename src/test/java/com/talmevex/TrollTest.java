/*
 * Drives the troll handlers through the Forge event bus and checks their effects: eggs thrown by
 * chickens that witness a player's hit, a trip redirected to a built platform, pigs that gain a
 * FoodThiefGoal and steal held items, and a Wither sound that plays once when health drops through
 * half. Each test gets a new player and level from fresh(), spawns entities at height 64, and
 * reads results from the level's entities and sounds and from the player's shown messages.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.talmevex.troll.FoodThiefGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** The troll jobs: chicken flock defence, fake End, greedy pigs, polka Wither. */
class TrollTest {
    private static final EntityType<Chicken> CHICKEN = new EntityType<>("minecraft:chicken", Chicken::new);
    private static final EntityType<Pig> PIG = new EntityType<>("minecraft:pig", Pig::new);
    private static final EntityType<WitherBoss> WITHER = new EntityType<>("minecraft:wither", WitherBoss::new);
    /**
     * Replaced before every test by fresh(), which logs in on a new server.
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

    /**
     * Creates the entity from the type, moves it to (x, 64, z), the player's height, and adds it
     * to lv.
     */
    private <T extends Entity> T add(EntityType<T> type, double x, double z) {
        T e = type.m_20615_(lv);
        e.m_6034_(x, 64, z);
        lv.m_7967_(e);
        return e;
    }

    private DamageSource byPlayer() {
        return lv.m_269111_().m_269333_(p);
    }

    private List<ThrownEgg> eggs() {
        return lv.getEntities().stream().filter(ThrownEgg.class::isInstance).map(ThrownEgg.class::cast).toList();
    }

    /**
     * Posts a main-hand click on the pig; true means a handler cancelled it, which these tests
     * treat as a theft.
     */
    private boolean interact(Pig pig) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, pig));
    }

    private void said(String text) {
        assertEquals(text, TestGame.lastMessage(p));
        assertTrue(p.shown.get(p.shown.size() - 1).overlay());
    }

    /**
     * The squared distance must be within 1e-6, so positions must agree to about 0.001 blocks.
     */
    private static void near(Vec3 want, Vec3 got) {
        assertEquals(0, got.m_82546_(want).m_82556_(), 1e-6, got.toString());
    }

    @Test
    void chickensThatSeeTheAttackerPeltItWithEggs() {
        // The player stands at x 10.5, so far is 10 blocks away and near is 2; the victim throws
        // nothing, which leaves two eggs.
        Chicken victim = add(CHICKEN, 5.5, -2.5);
        Chicken far = add(CHICKEN, 0.5, -2.5);
        Chicken near = add(CHICKEN, 8.5, -2.5);
        victim.m_6469_(byPlayer(), 1f);
        List<ThrownEgg> eggs = eggs();
        assertEquals(2, eggs.size());
        // The tests make no assumption about egg order in the level, so each egg is matched by its
        // owner.
        ThrownEgg fromFar = eggs.get(0).m_19749_() == far ? eggs.get(0) : eggs.get(1);
        ThrownEgg fromNear = eggs.get(0) == fromFar ? eggs.get(1) : eggs.get(0);
        // near is 2 blocks off, and 2 * 0.18 = 0.36 falls under the floor of 1.2 checked below.
        assertSame(near, fromNear.m_19749_());
        // The far egg starts at far's m_146892_ position; the velocity checked next has length
        // sqrt(1.44789^2 + 1.06939^2), which is about 1.8.
        near(far.m_146892_(), fromFar.m_20182_());
        // 10 blocks away: speed 10 * 0.18, lofted by 0.8
        near(new Vec3(1.44789, 1.06939, 0), fromFar.m_20184_());
        // 2 blocks away: the least speed, 1.2
        assertEquals(1.2, fromNear.m_20184_().m_82553_(), 1e-9);
        said("The other chickens saw that and are pelting you with eggs!");
        // An egg of the flock that strikes a chicken on its way starts no second round
        near.m_6469_(lv.m_269111_().m_269390_(fromFar, far), 0f);
        assertEquals(2, eggs().size());
    }

    @Test
    void noEggsForJockeysOrHurtsWithoutALivingAttacker() {
        Chicken victim = add(CHICKEN, 5.5, -2.5);
        Chicken witness = add(CHICKEN, 0.5, -2.5);
        // A hurt from m_269264_, a source built without the player, leads to no throw.
        victim.m_6469_(lv.m_269111_().m_269264_(), 1f);
        witness.setChickenJockey(true);
        // When only the witness is a jockey, the player's hit draws no egg.
        victim.m_6469_(byPlayer(), 1f);
        witness.setChickenJockey(false);
        victim.setChickenJockey(true);
        // No egg either when the victim itself is the jockey.
        victim.m_6469_(byPlayer(), 1f);
        assertTrue(eggs().isEmpty());
        assertTrue(p.shown.isEmpty());
        victim.setChickenJockey(false);
        // Once neither chicken is a jockey, the same hit draws one egg, thrown by the witness, the
        // only other chicken.
        victim.m_6469_(byPlayer(), 1f);
        assertEquals(1, eggs().size());
    }

    @Test
    void someEndTripsLandOnAFakePlatform() {
        ServerLevel end = p.f_8924_.m_129880_(Level.f_46430_);
        // (10003, 67, -3) lies inside the space over the platform, at x offset 3 and z offset -3
        // from its centre, so the build must clear it.
        end.m_46597_(new BlockPos(10003, 67, -3), Blocks.f_50069_.m_49966_());
        p.m_146922_(30f);
        // The velocity is set so the test can see it reset to zero after the move.
        p.m_20334_(1, 0, 1);
        // 0.29 redirects the trip, while 0.3 in the next test does not, so the roll must fall
        // below 0.3.
        lv.f_46441_ = TestGame.rolls(0.29);
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(p, Level.f_46430_)));
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                assertSame(Blocks.f_50259_, end.m_8055_(new BlockPos(10000 + x, 64, z)).m_60734_());
                for (int y = 65; y <= 67; y++) {
                    // The floor is f_50259_ at y 64 over x 9997 to 10003 and z -3 to 3; above it
                    // are three layers of f_50016_, except f_50257_ at the centre on y 65.
                    assertSame(x == 0 && z == 0 && y == 65 ? Blocks.f_50257_ : Blocks.f_50016_,
                            end.m_8055_(new BlockPos(10000 + x, y, z)).m_60734_());
                }
            }
        }
        assertSame(end, p.m_9236_());
        // Two blocks along +x from the centre (10000, 0), offset by 0.5 to the middle of the
        // block.
        assertEquals(new Vec3(10002.5, 65, 0.5), p.m_20182_());
        assertEquals(Vec3.f_82478_, p.m_20184_());
        assertEquals(30f, p.m_146908_());
        said("This doesn't look like the real End...");
    }

    @Test
    void fakeEndNeedsTheRollAndAnEndTrip() {
        lv.f_46441_ = TestGame.rolls(0.3);
        assertFalse(MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(p, Level.f_46430_)));
        lv.f_46441_ = TestGame.rolls(0.0);
        // Even a zero roll does nothing for a trip to Level.f_46429_.
        assertFalse(MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(p, Level.f_46429_)));
        assertSame(lv, p.m_9236_());
        // The floor centre still passes m_60795_, where the build in the test above puts f_50259_.
        assertTrue(p.f_8924_.m_129880_(Level.f_46430_).m_8055_(new BlockPos(10000, 64, 0)).m_60795_());
    }

    @Test
    void pigsGetAThiefGoalThatStealsFoodAndFlees() {
        // Two items in the main hand, so one theft leaves a stack of 1 to check.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_, 2));
        Pig pig = add(PIG, 11.5, -2.5);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(pig));
        // The tick event adds exactly one goal, and that goal wraps a FoodThiefGoal.
        assertEquals(1, pig.f_21345_.m_148105_().size());
        assertInstanceOf(FoodThiefGoal.class, pig.f_21345_.m_148105_().iterator().next().m_26015_());
        p.f_8924_.tick();
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(SoundEvents.f_11912_, lv.sounds.get(0).sound());
        assertEquals(SoundEvents.f_12233_, lv.sounds.get(1).sound());
        assertEquals(1, pig.getPersistentData().m_128451_("rv_theft_count"));
        said("A greedy pig stole your food!");
        // The second tick sets the path: the pig at x 11.5 runs 15 blocks further along +x, away
        // from the player at 10.5, which gives 26.5.
        p.f_8924_.tick();
        // Runs 15 blocks away from the player, 0.08 faster per theft
        near(new Vec3(26.5, 64, -2.5), pig.m_21573_().targetPos);
        assertEquals(1.33, pig.m_21573_().speed, 1e-9);
        // Loaded from a save, a pig brings the flag but not the goal, and gets the goal again
        Pig loaded = PIG.m_20615_(lv);
        loaded.getPersistentData().m_128379_("RV_HasThiefGoal", true);
        lv.m_7967_(loaded);
        // Adding it to lv is enough for the goal to be attached.
        assertEquals(1, loaded.f_21345_.m_148105_().size());
    }

    @Test
    void rightClickedPigStealsAtOnceEvenANonFoodItem() {
        Pig pig = add(PIG, 20.5, -2.5);
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.f_42410_));
        // A main-hand click takes the item from the off hand.
        assertTrue(interact(pig));
        assertTrue(p.m_21206_().m_41619_());
        said("A greedy pig stole your food!");
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        assertTrue(interact(pig));
        assertTrue(p.m_21205_().m_41619_());
        assertEquals(2, pig.getPersistentData().m_128451_("rv_theft_count"));
        // The same click fires again for the off hand, which steals nothing more
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.OFF_HAND, pig)));
        assertFalse(p.m_21205_().m_41619_());
    }

    @Test
    void noTheftWithEmptyHandsFromSaddledPigsOrByCreativePlayers() {
        Pig pig = add(PIG, 20.5, -2.5);
        // When neither hand has been given an item, the click is not cancelled.
        assertFalse(interact(pig));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_));
        pig.setSaddled(true);
        // Holding food is not enough while the pig is saddled.
        assertFalse(interact(pig));
        pig.setSaddled(false);
        p.creative = true;
        assertFalse(interact(pig));
        assertFalse(p.m_21205_().m_41619_());
        assertTrue(p.shown.isEmpty());
    }

    @Test
    void witherAtHalfHealthPlaysThePolkaOnce() {
        WitherBoss w = add(WITHER, 3, 4);
        // With the Attributes.f_22276_ value at 300, half is 150, and health 151 minus 1 crosses
        // it.
        w.m_21051_(Attributes.f_22276_).m_22100_(300);
        w.m_21153_(151);
        w.m_6469_(lv.m_269111_().m_269264_(), 1f);
        assertEquals(1, lv.sounds.size());
        var s = lv.sounds.get(0);
        assertEquals(SoundEvents.f_12145_, s.sound());
        assertEquals(SoundSource.RECORDS, s.source());
        assertEquals(new Vec3(3, 64, 4), new Vec3(s.x(), s.y(), s.z()));
        assertEquals(4.0f, s.volume());
        assertEquals(1.0f, s.pitch());
        // With rv_polka_played set, the same crossing repeated below adds no sound.
        assertTrue(w.getPersistentData().m_128471_("rv_polka_played"));
        w.m_21153_(151);
        w.m_6469_(lv.m_269111_().m_269264_(), 1f);
        assertEquals(1, lv.sounds.size());
    }

    @Test
    void polkaNeedsAHitThatCrossesHalfHealth() {
        WitherBoss w = add(WITHER, 3, 4);
        w.m_21051_(Attributes.f_22276_).m_22100_(300);
        w.m_21153_(200);
        // 200 - 49 = 151 stays above 150, so there is no sound.
        w.m_6469_(lv.m_269111_().m_269264_(), 49f);
        w.m_21153_(150);
        // Starting at exactly 150 does not count as a crossing: the hit takes health to 149 and
        // still plays nothing.
        w.m_6469_(lv.m_269111_().m_269264_(), 1f);
        assertTrue(lv.sounds.isEmpty());
        assertEquals(149f, w.m_21223_());
    }
}
