// Stand-in for Minecraft's BuiltInRegistries (the game is not available here): the item and enchantment registries, read from the constants.
package net.minecraft.core.registries;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class BuiltInRegistries {
    public static final Registry<Enchantment> f_256876_ = new ConstantRegistry<>(Enchantments.class, Enchantment.class, null);
    public static final DefaultedRegistry<Item> f_257033_ = new ConstantRegistry<>(Items.class, Item.class, "minecraft:air");

    // The static constants a holder class declares, in declaration order, each keyed by its id (its toString)
    private static final class ConstantRegistry<T> implements DefaultedRegistry<T> {
        private final Class<?> holder;
        private final Class<T> type;
        private final ResourceLocation defaultKey;
        private Map<ResourceLocation, T> entries;

        ConstantRegistry(Class<?> holder, Class<T> type, String defaultKey) {
            this.holder = holder;
            this.type = type;
            this.defaultKey = defaultKey == null ? null : new ResourceLocation(defaultKey);
        }

        // Read on first use, so the holder class is not initialised while it is still being built
        private Map<ResourceLocation, T> entries() {
            if (entries == null) {
                Map<ResourceLocation, T> map = new LinkedHashMap<>();
                for (Field f : holder.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || !type.isAssignableFrom(f.getType())) continue;
                    try {
                        T value = type.cast(f.get(null));
                        // Ids come from each value's toString, and a repeated id keeps the first
                        // constant, unlike Minecraft, where ids are given at registration.
                        if (value != null) map.putIfAbsent(new ResourceLocation(value.toString()), value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                entries = map;
            }
            return entries;
        }

        @Override
        public ResourceLocation m_7981_(T value) {
            for (Map.Entry<ResourceLocation, T> e : entries().entrySet()) if (e.getValue() == value) return e.getKey();
            return defaultKey;
        }

        @Override
        public Optional<T> m_6612_(ResourceLocation id) {
            return Optional.ofNullable(entries().get(id));
        }

        @Override
        public Iterator<T> iterator() {
            return entries().values().iterator();
        }
    }
}
