// Stand-in for Forge's mod loader (the game is not available here): finds the mod, constructs it, registers its subscribers and loads its configs.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModLoader {
    // Classes of the stand-in and the host are not the mod's
    private static final List<String> NOT_MOD = List.of("net/minecraft/", "net/minecraftforge/", "com/mojang/", "host/");

    private static EventBus modBus;
    private static Path configDir;

    public static void load(Path gameDir, boolean client) {
        if (client) Minecraft.start();
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("no META-INF/mods.toml on the class path");
            Config mods = new TomlParser().parse(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8));
            List<Config> entries = mods.get("mods");
            // Only the first entry under mods is loaded; in Forge, every mod listed in mods.toml
            // is loaded.
            String modId = entries.get(0).get("modId");
            loadMod(modId, modClasses(toml), gameDir, client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void loadMod(String modId, List<Class<?>> classes, Path gameDir, Dist dist) throws ReflectiveOperationException {
        modBus = new EventBus();
        configDir = gameDir.resolve("config");
        ModLoadingContext context = ModLoadingContext.get();
        context.activeModId = modId;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getDeclaredConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(dist)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        Language.loadMod(modId);
        // Every registered config, SERVER included, is read from the config folder at load time.
        // In Forge, SERVER configs are read from the world's serverconfig folder when a server
        // starts.
        for (ModConfig config : context.configs) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    // As when a config file is edited while the game runs: read again and posted as Reloading
    public static void reloadConfigs() {
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            modBus.post(new ModConfigEvent.Reloading(config));
        }
    }

    // The classes in the folder or jar that holds mods.toml
    private static List<Class<?>> modClasses(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        if (toml.openConnection() instanceof JarURLConnection jar) {
            jar.getJarFile().stream().forEach(e -> names.add(e.getName()));
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        // Sorted, so handlers run in the same order on every machine
        names.sort(null);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || NOT_MOD.stream().anyMatch(name::startsWith)) continue;
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            classes.add(Class.forName(className, false, ModLoader.class.getClassLoader()));
        }
        return classes;
    }
}
