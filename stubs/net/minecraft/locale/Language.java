// Stand-in for Minecraft's Language (the game is not available here): en_us.json translations of the loaded mods.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Unlike the game's, only en_us.json of mods passed to loadMod is read, without vanilla's strings.
 */
public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void loadMod(String modId) {
        String name = "assets/" + modId + "/lang/en_us.json";
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) return;
            Map<String, String> map = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
            TRANSLATIONS.putAll(map);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
