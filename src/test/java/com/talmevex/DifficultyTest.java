/*
 * Exercises three difficulty hooks by building blocks and entities directly and driving them
 * through Forge's event bus, entity spawning and entity damage calls, then asserting on the state
 * left behind. The eye test posts a right-click on an end portal frame and checks the stack, the
 * frame, a spawned endermite and a persistent flag. The creeper test damages creepers and inspects
 * the avoid goals in their goal selector. The skeleton test spawns an arrow owned by a skeleton
 * and reads back the velocity it ends up with.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class DifficultyTest {
    @Test
    void eyeOnAnEmptyFrameIsStolenOncePerPlayerAndAnEndermiteAppears() {
        ServerPlayer p = TestGame.player();
        Level level = p.m_9236_();
        BlockPos pos = new BlockPos(3, 60, 3);
        level.m_7731_(pos, new EndPortalFrameBlock("minecraft:end_portal_frame").m_49966_(), 3);
        ItemStack eyes = new ItemStack(Items.f_42545_, 2);
        p.setItemInHand(InteractionHand.MAIN_HAND, eyes);
        var click = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        // A true result from post means the click event was cancelled, so the frame is never
        // filled; the stack of two loses exactly one item instead.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, click)));
        assertEquals(1, eyes.m_41613_());
        // The flag sits in the PlayerPersisted compound of the player's persistent data, which is
        // why the respawned player further down still carries it.
        assertTrue(p.getPersistentData().m_128469_("PlayerPersisted").m_128471_("rv_eye_stolen"));
        assertFalse(level.m_8055_(pos).m_61143_(EndPortalFrameBlock.f_53043_));
        Endermite mite = level.m_45976_(Endermite.class, p.m_20191_().m_82400_(20)).get(0);
        // The endermite appears at the frame block's centre in x and z, 0.8 above its base, and
        // targets the clicking player.
        assertEquals(new Vec3(3.5, 60.8, 3.5), mite.m_20182_());
        assertSame(p, mite.m_5448_());
        assertEquals(SoundEvents.f_11853_, level.sounds.get(0).sound());
        // The sound plays at the centre of the block's top face, y 61.
        assertEquals(new Vec3(3.5, 61, 3.5), new Vec3(level.sounds.get(0).x(), level.sounds.get(0).y(), level.sounds.get(0).z()));
        assertEquals("Your Eye of Ender was stolen, and an endermite appeared!", TestGame.lastMessage(p));
        assertTrue(p.shown.get(0).overlay());
        // Second try: the flag stops it, after a respawn too
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, click)));
        assertEquals(1, eyes.m_41613_());
        assertEquals(1, p.shown.size());
        // Respawn returns a new player object; the same one-item stack goes into its hand, so only
        // the kept flag can explain why this click is not cancelled.
        ServerPlayer respawned = p.f_8924_.respawn(p);
        respawned.setItemInHand(InteractionHand.MAIN_HAND, eyes);
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(respawned, InteractionHand.MAIN_HAND, pos, click)));
        assertEquals(1, eyes.m_41613_());
    }

    /**
     * Keeps only avoid goals at priority 3 and renders each as avoided class simple name, max
     * distance, walk and sprint modifiers, so a whole goal set can be compared as one list of
     * strings.
     */
    private static List<String> avoidGoals(Creeper c) {
        return c.f_21345_.m_148105_().stream().filter(w -> w.m_26012_() == 3 && w.m_26015_() instanceof AvoidEntityGoal<?>)
                .map(w -> (AvoidEntityGoal<?>) w.m_26015_())
                .map(g -> g.avoidClass.getSimpleName() + " " + g.maxDist + " " + g.walkSpeedModifier + " " + g.sprintSpeedModifier).toList();
    }

    @Test
    void creeperSurvivingAProjectileLearnsToFleePlayersAndKeepsItOnJoin() {
        ServerPlayer p = TestGame.player();
        Creeper c = new Creeper(null, p.m_9236_());
        // Seeds one ocelot avoid goal at priority 3 and one at priority 1, so the test can see
        // which priority the scar rewrites.
        c.f_21345_.m_25352_(3, new AvoidEntityGoal<>(c, Ocelot.class, 6, 1, 1.2));
        c.f_21345_.m_25352_(1, new AvoidEntityGoal<>(c, Ocelot.class, 6, 1, 1.2));
        Arrow arrow = new Arrow(p.m_9236_(), 0, 64, 0);
        assertTrue(c.m_6469_(new DamageSource(DamageTypes.ARROW, arrow, p), 5));
        assertTrue(c.getPersistentData().m_128471_("rv_scarred"));
        // After a non-lethal arrow hit, priority 3 holds three goals with distance 14 and
        // modifiers 1.1 and 1.35; the seeded priority-3 goal with distance 6 is gone, and the
        // total of four below is those three plus the untouched priority-1 goal.
        List<String> scarred = List.of("Ocelot 14.0 1.1 1.35", "Cat 14.0 1.1 1.35", "Player 14.0 1.1 1.35");
        assertEquals(scarred, avoidGoals(c));
        assertEquals(4, c.f_21345_.m_148105_().size());

        Creeper rejoined = new Creeper(null, p.m_9236_());
        rejoined.getPersistentData().m_128379_("rv_scarred", true);
        // A creeper joining the level with rv_scarred already set gets the same three goals, so
        // the flag alone restores the behaviour.
        p.m_9236_().m_7967_(rejoined);
        assertEquals(scarred, avoidGoals(rejoined));

        // A lethal hit and a melee hit teach nothing
        Creeper dies = new Creeper(null, p.m_9236_());
        // Twenty damage against five above; no scar flag is written for this hit.
        dies.m_6469_(new DamageSource(DamageTypes.ARROW, arrow, p), 20);
        Creeper punched = new Creeper(null, p.m_9236_());
        // This source takes only the player, with no arrow as its direct entity, and it leaves no
        // flag and no priority-3 avoid goals.
        punched.m_6469_(p.m_269291_().m_269333_(p), 5);
        assertFalse(dies.getPersistentData().m_128471_("rv_scarred") || punched.getPersistentData().m_128471_("rv_scarred"));
        assertEquals(List.of(), avoidGoals(punched));
    }

    @Test
    void skeletonArrowIsReAimedAtWhereAMovingTargetWillBe() {
        ServerPlayer target = TestGame.player();
        target.m_6034_(20, 64, 0);
        AbstractSkeleton skeleton = new AbstractSkeleton(null, target.m_9236_()) {};
        skeleton.m_6710_(target);
        // Runs once with the target moving 0.3 per tick along z and once standing still; each pass
        // spawns a new arrow at the origin flying (2, 0, 0) toward the target 20 blocks along x.
        for (double vz : new double[] {0.3, 0}) {
            target.m_20334_(0, 0, vz);
            Arrow arrow = new Arrow(target.m_9236_(), 0, 64, 0);
            arrow.m_5602_(skeleton);
            arrow.m_20334_(2, 0, 0);
            target.m_9236_().m_7967_(arrow);
            Vec3 v = arrow.m_20184_();
            if (vz > 0) {
                // The corrected velocity swings toward +z to lead the moving target but keeps a
                // length of 2, since 1.98415² + 0.05946² + 0.24416² ≈ 4.
                assertArrayEquals(new double[] {1.98415, 0.05946, 0.24416}, new double[] {v.f_82479_, v.f_82480_, v.f_82481_}, 1e-4);
                assertEquals(2.0, v.m_82553_(), 1e-9);
            } else {
                // A still target gives no lead: vanilla aim stands, but the arrow is marked
                assertEquals(new Vec3(2, 0, 0), v);
            }
            // Both passes leave rv_sniper_corrected set, the still target included.
            assertTrue(arrow.getPersistentData().m_128471_("rv_sniper_corrected"));
        }
    }
}
