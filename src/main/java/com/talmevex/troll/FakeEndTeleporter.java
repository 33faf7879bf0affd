package com.talmevex.troll;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Places the entity at a fixed block without any portal search. getPortalInfo gives the
 * destination position, the Vec3.f_82478_ motion and the entity's current rotations. placeEntity
 * then calls repositionEntity with false.
 */
public class FakeEndTeleporter implements ITeleporter {
    private final BlockPos target;

    public FakeEndTeleporter(BlockPos target) {
        this.target = target;
    }

    @Override
    public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
        // Adding 0.5 to x and z centres the entity on the block; a target x of 10002 becomes
        // 10002.5.
        return new PortalInfo(
            new Vec3(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5),
            Vec3.f_82478_,
            entity.m_146908_(),
            entity.m_146909_()
        );
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        return repositionEntity.apply(false);
    }
}
