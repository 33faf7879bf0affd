/*
 * Posts block events on the Forge bus and checks what the mod's handlers leave behind: a break
 * that is cancelled, drops no items and sets off a blast, and a door click that blasts only on a
 * low roll. Each scenario logs a player into a new server, places the block at POS, posts the
 * event and then reads that level's recorded explosions.
 */
package com.talmevex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

class ExplodingBlocksTest {
    /**
     * The player from TestGame stands at (10.5, 64, -2.5), the middle of this block's column.
     */
    private static final BlockPos POS = new BlockPos(10, 64, -3);

    @Test
    void brokenHayBaleVanishesWithoutDropAndExplodes() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = (ServerLevel) player.m_9236_();
        level.m_7731_(POS, Blocks.f_50335_.m_49966_(), 3);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, POS, level.m_8055_(POS), player);
        // post returns true when a handler cancels the event.
        assertTrue(MinecraftForge.EVENT_BUS.post(event));
        assertTrue(level.m_8055_(POS).m_60795_());
        // No ItemEntity is found in the box built by m_82400_(3) around POS.
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(3)).isEmpty());
        assertExplosion(level, 3.0F);
    }

    @Test
    void woodenDoorExplodesOnAFivePercentRollOnly() {
        Block oakDoor = new DoorBlock("minecraft:oak_door", 3.0F);
        Level level = useDoor(oakDoor, 0.04);
        assertEquals(1, level.explosions.size());
        assertExplosion(level, 2.0F);
        // A roll of exactly 0.05 gives no blast, so the roll must be strictly below it; each
        // useDoor call reads the level of a new server, so the earlier blast is not counted here.
        assertTrue(useDoor(oakDoor, 0.05).explosions.isEmpty());
        assertTrue(useDoor(Blocks.f_50166_, 0.0).explosions.isEmpty());
    }

    private static Level useDoor(Block door, double roll) {
        ServerPlayer player = TestGame.player();
        Level level = player.m_9236_();
        level.m_7731_(POS, door.m_49966_(), 3);
        // The source holds one value, so every draw the handler makes from the level returns roll.
        level.f_46441_ = TestGame.rolls(roll);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS,
                new BlockHitResult(Vec3.m_82512_(POS), Direction.NORTH, POS, false)));
        return level;
    }

    private static void assertExplosion(Level level, float power) {
        Explosion blast = level.explosions.get(0);
        // The block centre: POS (10, 64, -3) plus 0.5 on each axis.
        assertEquals(new Vec3(10.5, 64.5, -2.5), new Vec3(blast.x, blast.y, blast.z));
        assertEquals(power, blast.power);
    }
}
