/*
 * Decides whether an item stack may take Mending, from an allow set, a deny set and one flag held
 * in static fields. load() must run first: it writes a default file if none exists, then clears
 * and refills the sets from JSON, and on any read failure resets the allow set and flag to the
 * built-in vanilla list. isMendingAllowed() only reads that state, checking the deny set, then the
 * allow set, then the flag together with namespace and damageability.
 */
package sr.enchanting.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Holds the Mending allow-list loaded from {@code config/sr_enchanting-mending.json}.
 * Items and config values are populated once at mod init via {@link #load()}.
 *
 * <p>Resolution order when {@link #isMendingAllowed(ItemStack)} is called:
 * <ol>
 *   <li>Item appears in {@code denied_items} → denied (wins over everything else)</li>
 *   <li>Item appears in {@code allowed_items} → allowed</li>
 *   <li>{@code allow_all_modded_damageable == true} and the item is damageable and
 *       non-vanilla ({@code namespace != "minecraft"}) → allowed</li>
 *   <li>Otherwise → denied</li>
 * </ol>
 */
public final class MendingConfig {

    private MendingConfig() {}

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson   GSON   = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "sr_enchanting-mending.json";

    /** Vanilla defaults written to disk on first run and used as fallback if load fails. */
    private static final List<String> VANILLA_DEFAULTS = List.of(
        "minecraft:elytra",
        "minecraft:netherite_helmet",
        "minecraft:netherite_chestplate",
        "minecraft:netherite_leggings",
        "minecraft:netherite_boots",
        "minecraft:netherite_sword",
        "minecraft:netherite_pickaxe",
        "minecraft:netherite_axe",
        "minecraft:netherite_shovel",
        "minecraft:netherite_hoe",
        "minecraft:mace",
        "minecraft:fishing_rod",
        "minecraft:shield",
        "minecraft:shears"
    );

    /**
     * Both sets hold parsed ids compared by value; they stay empty until load() runs, so before
     * then only the flag can allow anything.
     */
    private static final Set<ResourceLocation> allowedItems = new HashSet<>();
    private static final Set<ResourceLocation> deniedItems  = new HashSet<>();
    /**
     * Starts true and keeps its last value when the file omits the key.
     */
    private static boolean allowAllModdedDamageable = true;

    // ── Public API ────────────────────────────────────────────────────────────

    /** Loads (or creates) the config file and populates the static sets. */
    public static synchronized void load() {
        Path file = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);

        if (!Files.exists(file)) writeDefaults(file);

        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            // Each set is cleared right before its own refill, so a reload replaces rather than
            // adds, and duplicate ids in the file collapse into one.
            allowedItems.clear();
            if (root.has("allowed_items") && root.get("allowed_items").isJsonArray()) {
                for (JsonElement el : root.getAsJsonArray("allowed_items")) {
                    // An element for which getAsString throws sends the whole load to the catch
                    // rather than skipping just that element.
                    String s = el.getAsString();
                    // tryParse returns null for ids with illegal characters, such as uppercase
                    // letters, and those are skipped with a warning; an id with no namespace, such
                    // as "elytra", parses as minecraft:elytra.
                    ResourceLocation id = ResourceLocation.tryParse(s);
                    if (id != null) {
                        allowedItems.add(id);
                    } else {
                        LOGGER.warn("[sr_enchanting] Skipping invalid item id in mending config allowed_items: {}", s);
                    }
                }
            }

            deniedItems.clear();
            if (root.has("denied_items") && root.get("denied_items").isJsonArray()) {
                for (JsonElement el : root.getAsJsonArray("denied_items")) {
                    String s = el.getAsString();
                    ResourceLocation id = ResourceLocation.tryParse(s);
                    if (id != null) {
                        deniedItems.add(id);
                    } else {
                        LOGGER.warn("[sr_enchanting] Skipping invalid item id in mending config denied_items: {}", s);
                    }
                }
            }

            // A string or number here is read through Boolean.parseBoolean, so anything other than
            // "true" becomes false.
            if (root.has("allow_all_modded_damageable")) {
                allowAllModdedDamageable = root.get("allow_all_modded_damageable").getAsBoolean();
            }

            // The count reports allowed_items only; denied ids are not counted.
            LOGGER.info("[sr_enchanting] Loaded mending config: {} explicit items, allowAllModdedDamageable={}",
                    allowedItems.size(), allowAllModdedDamageable);

        } catch (Exception e) {
            LOGGER.error("[sr_enchanting] Failed to read mending config, falling back to hardcoded defaults", e);
            applyHardcodedDefaults();
        }
    }

    /** Returns true if the given stack may receive Mending. */
    public static boolean isMendingAllowed(ItemStack stack) {
        // Empty stacks are never eligible, whatever the config says.
        if (stack.isEmpty()) return false;

        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId == null) return false;

        // Deny is checked first, so an id listed in both sets is refused.
        if (deniedItems.contains(itemId)) return false;
        if (allowedItems.contains(itemId)) return true;

        // Only reached for unlisted items: minecraft:diamond_sword is refused here even though it
        // is damageable, while a damageable item from any other namespace passes when the flag is
        // true.
        return allowAllModdedDamageable
                && !itemId.getNamespace().equals("minecraft")
                && stack.isDamageableItem();
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private static void writeDefaults(Path file) {
        try {
            Files.createDirectories(file.getParent());

            JsonObject root = new JsonObject();
            root.addProperty("_comment",
                    "allowed_items: items that CAN receive Mending. "
                    + "denied_items: items that CANNOT receive Mending (wins over everything else). "
                    + "allow_all_modded_damageable: if true, every non-vanilla damageable item is allowed "
                    + "automatically without being listed in allowed_items. "
                    + "Use denied_items to veto specific modded items when this is true.");

            // The generated file enables the flag, allows VANILLA_DEFAULTS explicitly and leaves
            // denied_items empty, matching what applyHardcodedDefaults() sets for the allow set
            // and flag.
            root.addProperty("allow_all_modded_damageable", true);

            JsonArray arr = new JsonArray();
            for (String s : VANILLA_DEFAULTS) arr.add(s);
            root.add("allowed_items", arr);

            root.add("denied_items", new JsonArray());

            try (Writer w = Files.newBufferedWriter(file)) {
                GSON.toJson(root, w);
            }
            LOGGER.info("[sr_enchanting] Created default mending config at {}", file);
        } catch (Exception e) {
            LOGGER.error("[sr_enchanting] Failed to write default mending config", e);
        }
    }

    /**
     * Fallback after a failed read: rebuilds the allow set from VANILLA_DEFAULTS and sets the flag
     * to true; deniedItems is not touched.
     */
    private static void applyHardcodedDefaults() {
        allowedItems.clear();
        for (String s : VANILLA_DEFAULTS) {
            ResourceLocation id = ResourceLocation.tryParse(s);
            if (id != null) allowedItems.add(id);
        }
        allowAllModdedDamageable = true;
    }
}
