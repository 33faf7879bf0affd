/*
 * Tracks when each tamed wolf was last fed, stored in its persistent data under NBT_LAST_FED, and
 * turns wolves left unfed for HUNGRY_TICKS against their owner. Both the join handler and the
 * level tick stamp tamed wolves that lack the tag with the current m_46467_ value. Every 100th
 * value, the level tick checks wolves near each player against their stamp. The interact handler
 * writes a fresh stamp and clears the wolf's target when the wolf is given an item that m_6898_
 * accepts.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HungryWolvesHandler {
    private static final String NBT_LAST_FED = "rv_wolf_last_fed";
    private static final long HUNGRY_TICKS = 12000L; // 10 minutes
    private static final int RADIUS = 48;

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.hungryWolves) return;
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof Wolf wolf) {
            if (!wolf.m_21824_()) return;
            CompoundTag data = wolf.getPersistentData();
            // An existing stamp is kept, so a wolf that joins again keeps its hunger clock instead
            // of restarting it.
            if (!data.m_128441_(NBT_LAST_FED)) {
                data.m_128356_(NBT_LAST_FED, wolf.m_9236_().m_46467_());
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.hungryWolves) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        if (event.level.m_46467_() % 100 != 0) return; // check every 5 seconds

        if (!(event.level instanceof ServerLevel serverLevel)) return;

        long now = serverLevel.m_46467_();

        for (ServerPlayer player : serverLevel.m_6907_()) {
            AABB box = player.m_20191_().m_82400_(RADIUS);
            // Boxes around nearby players can overlap, so a wolf may be visited more than once per
            // pass. After the first visit sets a target, the null-target check below stops a
            // second sound and message.
            List<Wolf> wolves = serverLevel.m_6443_(Wolf.class, box, TamableAnimal::m_21824_);

            for (Wolf wolf : wolves) {
                CompoundTag data = wolf.getPersistentData();
                // Wolves tamed after joining the level start their timer now
                if (!data.m_128441_(NBT_LAST_FED)) {
                    data.m_128356_(NBT_LAST_FED, now);
                    continue;
                }
                long lastFed = data.m_128454_(NBT_LAST_FED);
                // Worked example: lastFed = 1000 and now = 13000 gives 12000, which is not below
                // HUNGRY_TICKS, so the wolf turns. At now = 12999 it is skipped.
                if (now - lastFed < HUNGRY_TICKS) continue;

                // Starved wolf: make it stand up and turn hostile against its owner
                if (wolf.m_21827_() || wolf.m_21825_()) {
                    // Both states are cleared when either one is set.
                    wolf.m_21839_(false);
                    wolf.m_21837_(false);
                }

                // This only acts when the owner resolves to a Player and the wolf has no target
                // yet. That limits the sound and notice to once until the target is cleared.
                if (wolf.m_269323_() instanceof Player owner && wolf.m_5448_() == null) {
                    wolf.m_6710_(owner);
                    // The 6000 set here is reset to 0, together with the target, in
                    // onPlayerFeedWolf.
                    wolf.m_7870_(6000);

                    serverLevel.m_6263_(null, wolf.m_20185_(), wolf.m_20186_(), wolf.m_20189_(),
                            SoundEvents.f_12619_, SoundSource.NEUTRAL, 1.0f, 0.8f);
                    RVNotifier.sendInfo(owner,
                            Component.m_237115_("talmevex.hungry_wolves.turned"), true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerFeedWolf(PlayerInteractEvent.EntityInteract event) {
        if (!RVConfig.hungryWolves) return;
        if (event.getLevel().m_5776_()) return;
        // Off-hand interactions are ignored, so only the main-hand item is checked as food.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        if (event.getTarget() instanceof Wolf wolf) {
            if (!wolf.m_21824_()) return;
            ItemStack item = event.getEntity().m_21120_(event.getHand());
            // Writing the stamp restarts the hunger countdown from this tick, even for a wolf that
            // had already turned.
            if (wolf.m_6898_(item)) {
                wolf.getPersistentData().m_128356_(NBT_LAST_FED, event.getLevel().m_46467_());
                wolf.m_7870_(0);
                wolf.m_6710_(null);
            }
        }
    }
}
