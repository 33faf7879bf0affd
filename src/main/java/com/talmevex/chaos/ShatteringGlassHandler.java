/*
 * Breaking a block whose type is in a fixed set, on the server and while the shatteringGlass
 * config flag is on, damages every player near that block. The check runs when the break event
 * fires: a box is built around the broken position, the players overlapping it are collected, and
 * each is hurt once by SHARD_DAMAGE.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When any glass block is broken, all players within SHARD_RADIUS blocks
 * of it are hit with a burst of shard damage.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShatteringGlassHandler {

    private static final float SHARD_DAMAGE = 6.0F; // 3 full hearts
    /**
     * Added on every side of the block's unit box, so the area is a 7×7×7 cube, not a sphere; a
     * block at x=10 covers x from 7 to 14.
     */
    private static final double SHARD_RADIUS = 3.0D;

    // Glass block and pane variants.
    private static final Set<Block> GLASS_BLOCKS = Set.of(
            Blocks.f_50058_, Blocks.f_50185_, Blocks.f_50147_,
            Blocks.f_50303_, Blocks.f_50148_, Blocks.f_50304_, Blocks.f_50202_, Blocks.f_50305_, Blocks.f_50203_,
            Blocks.f_50306_, Blocks.f_50204_, Blocks.f_50307_, Blocks.f_50205_, Blocks.f_50361_, Blocks.f_50206_,
            Blocks.f_50362_, Blocks.f_50207_, Blocks.f_50363_, Blocks.f_50208_, Blocks.f_50364_, Blocks.f_50209_,
            Blocks.f_50365_, Blocks.f_50210_, Blocks.f_50366_, Blocks.f_50211_, Blocks.f_50367_, Blocks.f_50212_,
            Blocks.f_50368_, Blocks.f_50213_, Blocks.f_50369_, Blocks.f_50214_, Blocks.f_50370_, Blocks.f_50215_,
            Blocks.f_50371_
    );

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.shatteringGlass) return;

        if (event.getLevel().m_5776_()) return;

        Block broken = event.getState().m_60734_();
        // Matched by Block rather than state, so any state of a listed block counts.
        if (!GLASS_BLOCKS.contains(broken)) return;

        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();

        AABB area = new AABB(pos).m_82400_(SHARD_RADIUS);
        // Players are found by bounding-box overlap, so one only partly inside the cube still
        // counts, the breaking player included.
        List<Player> nearby = level.m_45976_(Player.class, area);

        nearby.forEach(p -> p.m_6469_(
                level.m_269111_().m_269264_(),
                SHARD_DAMAGE
        ));
    }
}
