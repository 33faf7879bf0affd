// Stand-in for Minecraft's CommandSourceStack (the game is not available here): who runs a command and where its replies go.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    @Nullable
    private final Entity entity;
    // Replies to a source that is not a player (the console)
    public final List<Component> replies = new ArrayList<>();

    public CommandSourceStack(@Nullable Entity entity) {
        this.entity = entity;
    }

    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        reply(message.get());
    }

    public void m_81352_(Component message) {
        reply(message);
    }

    private void reply(Component message) {
        if (entity instanceof Player player) player.shown.add(new Player.Shown(message, false));
        else replies.add(message);
    }
}
