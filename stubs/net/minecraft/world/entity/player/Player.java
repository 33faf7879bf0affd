// Stand-in for Minecraft's Player (the game is not available here): a living entity that keeps the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>("minecraft:player", Player::new);

    public record Shown(Component message, boolean overlay) {
    }

    public final List<Shown> shown = new ArrayList<>();

    public Player(EntityType<?> type, Level level) {
        super(type, level);
    }

    // displayClientMessage: overlay is the action bar, otherwise chat
    public void m_5661_(Component message, boolean overlay) {
        shown.add(new Shown(message, overlay));
    }
}
