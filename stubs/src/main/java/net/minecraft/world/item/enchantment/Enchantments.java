/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;

/**
 * The game's enchantments that the ingredient map names: max level, anvil cost, the
 * {@code minecraft:enchantable/*} tag of the items they go on, and their exclusive set.
 */
public final class Enchantments {
    private Enchantments() {}

    private static final Set<String> ARMOR = Set.of("protection", "fire_protection", "blast_protection", "projectile_protection");
    private static final Set<String> BOOTS = Set.of("depth_strider", "frost_walker");
    private static final Set<String> DAMAGE = Set.of("sharpness", "smite", "bane_of_arthropods", "impaling", "density", "breach");
    private static final Set<String> MINING = Set.of("fortune", "silk_touch");
    private static final Set<String> BOW = Set.of("infinity", "mending");
    private static final Set<String> CROSSBOW = Set.of("multishot", "piercing");
    private static final Set<String> RIPTIDE = Set.of("loyalty", "channeling");

    /** A new registry of the enchantments, as a server builds it when it starts. */
    public static Registry<Enchantment> bootstrap() {
        // In the game, enchantments come from data-pack files and bootstrap only fills a
        // BootstrapContext; here every call builds and returns a new registry of these fixed
        // entries.
        Registry<Enchantment> registry = new Registry<>(Registries.ENCHANTMENT, null);
        register(registry, "protection", "armor", 4, 1, ARMOR);
        register(registry, "fire_protection", "armor", 4, 2, ARMOR);
        register(registry, "feather_falling", "foot_armor", 4, 2, Set.of());
        register(registry, "blast_protection", "armor", 4, 4, ARMOR);
        register(registry, "projectile_protection", "armor", 4, 2, ARMOR);
        register(registry, "respiration", "head_armor", 3, 4, Set.of());
        register(registry, "aqua_affinity", "head_armor", 1, 4, Set.of());
        register(registry, "thorns", "armor", 3, 8, Set.of());
        register(registry, "depth_strider", "foot_armor", 3, 4, BOOTS);
        register(registry, "frost_walker", "foot_armor", 2, 4, BOOTS);
        register(registry, "binding_curse", "equippable", 1, 8, Set.of());
        register(registry, "soul_speed", "foot_armor", 3, 8, Set.of());
        register(registry, "swift_sneak", "leg_armor", 3, 8, Set.of());
        register(registry, "sharpness", "sharp_weapon", 5, 1, DAMAGE);
        register(registry, "smite", "weapon", 5, 2, DAMAGE);
        register(registry, "bane_of_arthropods", "weapon", 5, 2, DAMAGE);
        register(registry, "knockback", "sword", 2, 2, Set.of());
        register(registry, "fire_aspect", "fire_aspect", 2, 4, Set.of());
        register(registry, "looting", "sword", 3, 4, Set.of());
        register(registry, "sweeping_edge", "sword", 3, 4, Set.of());
        register(registry, "efficiency", "mining", 5, 1, Set.of());
        register(registry, "silk_touch", "mining_loot", 1, 8, MINING);
        register(registry, "unbreaking", "durability", 3, 2, Set.of());
        register(registry, "fortune", "mining_loot", 3, 4, MINING);
        register(registry, "power", "bow", 5, 1, Set.of());
        register(registry, "punch", "bow", 2, 4, Set.of());
        register(registry, "flame", "bow", 1, 4, Set.of());
        register(registry, "infinity", "bow", 1, 8, BOW);
        register(registry, "luck_of_the_sea", "fishing", 3, 4, Set.of());
        register(registry, "lure", "fishing", 3, 4, Set.of());
        register(registry, "loyalty", "trident", 3, 2, Set.of("riptide"));
        register(registry, "impaling", "trident", 5, 4, DAMAGE);
        register(registry, "riptide", "trident", 3, 4, RIPTIDE);
        register(registry, "channeling", "trident", 1, 8, Set.of("riptide"));
        register(registry, "multishot", "crossbow", 1, 4, CROSSBOW);
        register(registry, "quick_charge", "crossbow", 3, 2, Set.of());
        register(registry, "piercing", "crossbow", 4, 1, CROSSBOW);
        register(registry, "density", "mace", 5, 2, DAMAGE);
        register(registry, "breach", "mace", 4, 4, DAMAGE);
        register(registry, "wind_burst", "mace", 3, 4, Set.of());
        register(registry, "mending", "durability", 1, 4, Set.of());
        register(registry, "vanishing_curse", "vanishing", 1, 8, Set.of());
        return registry;
    }

    private static void register(Registry<Enchantment> registry, String path, String supportedItems,
                                 int maxLevel, int anvilCost, Set<String> exclusiveSet) {
        // The exclusive set here is a predicate on the other holder's key path, ignoring its
        // namespace, and a holder with no key is never in it; in the game it is an exclusive_set
        // tag.
        registry.register(ResourceLocation.withDefaultNamespace(path), new Enchantment(
                Component.translatable("enchantment.minecraft." + path),
                ItemTags.create(ResourceLocation.withDefaultNamespace("enchantable/" + supportedItems)),
                maxLevel, anvilCost,
                holder -> holder.unwrapKey().map(key -> exclusiveSet.contains(key.location().getPath())).orElse(false)));
    }
}
