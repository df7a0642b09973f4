/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.core.registries;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The game's static registries; mods add to them through {@code RegisterEvent}. */
public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    public static final Registry<Registry<?>> REGISTRY =
            new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), null);
    /** Unknown ids give {@code minecraft:air}. */
    public static final Registry<Item> ITEM = register(Registries.ITEM, "air");
    public static final Registry<Block> BLOCK = register(Registries.BLOCK, "air");
    /**
     * Only three registries besides the root; the game's BuiltInRegistries holds many more.
     */
    public static final Registry<MenuType<?>> MENU = register(Registries.MENU, null);

    static {
        // The vanilla entries register themselves when their classes load.
        try {
            Class.forName(Items.class.getName());
            Class.forName(Blocks.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> Registry<T> register(ResourceKey<? extends Registry<T>> key, @Nullable String defaultPath) {
        Registry<T> registry = new Registry<>(key, defaultPath == null ? null : ResourceLocation.withDefaultNamespace(defaultPath));
        REGISTRY.register(key.location(), registry);
        return registry;
    }
}
