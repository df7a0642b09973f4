/*
 * Shared helpers for the tests. They cover the one-time mod load, the path of a config file
 * written by that load, a fresh player, an enchantment holder looked up by path, an enchanted
 * stack, and an enchanting table ringed with bookshelves.
 */
package sr.enchanting;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.FMLPaths;

import sr.enchanting.example.Example;

/** Loads the mod once per test run, into a new game directory, through the start's own loading code. */
public final class TestHost {
    /**
     * Static, so it lasts for the whole JVM run; load is synchronized so two callers arriving at
     * the same time cannot both load.
     */
    private static boolean loaded;

    public static synchronized void load() throws IOException {
        if (loaded) return;
        Example.load(Files.createTempDirectory("sr_enchanting"));
        // Set only after Example.load returns, so a load that throws is tried again by the next
        // caller.
        loaded = true;
    }

    public static Path config(String name) {
        // For example, config("mending") resolves to sr_enchanting-mending.json inside the config
        // directory that FMLPaths reports.
        return FMLPaths.CONFIGDIR.get().resolve("sr_enchanting-" + name + ".json");
    }

    public static ServerPlayer player() {
        // Each call gives a new player on its own new level, so two players never share blocks.
        return new ServerPlayer(new ServerLevel());
    }

    public static Holder<Enchantment> ench(String path) {
        // Looks the path up in the minecraft namespace through a new level's registry access;
        // orElseThrow throws NoSuchElementException when the path is not registered.
        return new ServerLevel().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(ResourceLocation.withDefaultNamespace(path)).orElseThrow();
    }

    /** The item with the enchantments given as path and level pairs. */
    public static ItemStack enchanted(Item item, Object... pathsAndLevels) {
        ItemStack stack = new ItemStack(item);
        // Arguments alternate a path and an Integer level, as in (item, "sharpness", 3,
        // "unbreaking", 1); an odd count throws ArrayIndexOutOfBoundsException and a wrong type
        // throws ClassCastException.
        for (int i = 0; i < pathsAndLevels.length; i += 2) stack.enchant(ench((String) pathsAndLevels[i]), (Integer) pathsAndLevels[i + 1]);
        return stack;
    }

    /** An enchanting table at the origin with the given number of bookshelves in the ring around it. */
    public static BlockPos table(ServerLevel level, int bookshelves) {
        BlockPos table = new BlockPos(0, 0, 0);
        level.setBlockAndUpdate(table, Blocks.ENCHANTING_TABLE.defaultBlockState());
        // Walks the 5 by 5 square on two layers, x outermost and z innermost, and places shelves
        // only on its edge, 16 per layer; for example, 5 shelves fill the whole x = -2 column at y
        // = 0, and any request above 32 places 32.
        for (int x = -2, placed = 0; x <= 2; x++) {
            for (int y = 0; y <= 1; y++) {
                for (int z = -2; z <= 2 && placed < bookshelves; z++) {
                    if (Math.abs(x) == 2 || Math.abs(z) == 2) {
                        level.setBlockAndUpdate(table.offset(x, y, z), Blocks.BOOKSHELF.defaultBlockState());
                        placed++;
                    }
                }
            }
        }
        return table;
    }
}
