/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Text, either literal or a translation key with arguments. Keys are translated from the
 * {@code assets/<namespace>/lang/en_us.json} on the classpath, the namespace being the key's second
 * part ({@code gui.sr_enchanting.x}); a key with no translation shows as itself, as in the game.
 */
public final class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    private final Object[] args;
    private final boolean literal;

    private Component(String text, Object[] args, boolean literal) {
        this.text = text;
        this.args = args;
        this.literal = literal;
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], true);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, false);
    }

    public String getString() {
        if (literal) return text;
        String[] parts = text.split("\\.");
        // Only that namespace's file is read; the game merges all namespaces' files.
        String pattern = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "", Component::load).getOrDefault(text, text);
        return String.format(pattern, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    @Override
    public String toString() {
        return getString();
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
