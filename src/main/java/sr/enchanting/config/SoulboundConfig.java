/*
 * Keeps one boolean switch read from a JSON file in the loader's config directory. load() writes a
 * default file with the switch on when none exists, then reads it; isEnabled() returns whatever
 * the last load left, which is true before any load and after any failure.
 */
package sr.enchanting.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Holds the soulbound config loaded from {@code config/sr_enchanting-soulbound.json}.
 */
public final class SoulboundConfig {

    private SoulboundConfig() {}

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson   GSON   = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "sr_enchanting-soulbound.json";

    /**
     * Defaults to true so isEnabled() has a value even if load() never runs.
     */
    private static boolean enabled = true;

    /** Loads (or creates) the config file and populates the static fields. */
    public static synchronized void load() {
        Path file = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);

        // If writing the default fails, the read below fails too and the catch sets true.
        if (!Files.exists(file)) writeDefaults(file);

        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            // A missing key keeps the current value rather than resetting it; a string value other
            // than "true" reads as false, and an object or null throws into the catch.
            if (root.has("enabled")) {
                enabled = root.get("enabled").getAsBoolean();
            }

            LOGGER.info("[sr_enchanting] Loaded soulbound config: enabled={}", enabled);

        } catch (Exception e) {
            LOGGER.error("[sr_enchanting] Failed to read soulbound config, falling back to default (enabled=true)", e);
            enabled = true;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static void writeDefaults(Path file) {
        try {
            Files.createDirectories(file.getParent());

            JsonObject root = new JsonObject();
            root.addProperty("_comment",
                    "enabled: if true, enchanted items are kept in the player's inventory on death. "
                    + "Items with Curse of Vanishing are destroyed. "
                    + "Items with Curse of Binding are dropped normally.");
            // The generated file turns the feature on, the same value used on read failure.
            root.addProperty("enabled", true);

            try (Writer w = Files.newBufferedWriter(file)) {
                GSON.toJson(root, w);
            }
            LOGGER.info("[sr_enchanting] Created default soulbound config at {}", file);
        } catch (Exception e) {
            LOGGER.error("[sr_enchanting] Failed to write default soulbound config", e);
        }
    }
}
