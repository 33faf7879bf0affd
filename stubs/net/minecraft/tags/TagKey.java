// Stand-in for Minecraft's TagKey (the game is not available here): a tag named by id, with its members' registry ids listed where it is made.
package net.minecraft.tags;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final String id;
    private final Set<String> members;

    public TagKey(String id) {
        this(id, Set.of());
    }

    public TagKey(String id, Collection<String> members) {
        this.id = id;
        this.members = Set.copyOf(members);
    }

    // A tag whose members its maker keeps elsewhere
    public static <T> TagKey<T> create(ResourceLocation location) {
        return new TagKey<>(location.toString());
    }

    // Whether the entry with this registry id ("minecraft:oak_log") is in the tag
    public boolean contains(String memberId) {
        return members.contains(memberId);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> other && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
