/*
 * Plays one enchanting session end to end. load() does the mod loader's part: it checks the
 * manifest, constructs the mod with a bus of its own, registers its client subscriber class and
 * posts the registration events. main() then builds a table ringed by bookshelves, stocks a level
 * 30 player and opens the table through the game event bus. It shift-clicks three stacks in,
 * renders the screen, clicks the Sharpness row and prints the result. load() has to run first,
 * since the right-click and the screen only work once its handlers and menu types are registered.
 */
package sr.enchanting.example;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import sr.enchanting.EnchantingMod;
import sr.enchanting.event.ClientEventHandlers;

/** Starts the mod in the stand-in host (stubs/) and plays the enchanting table once. */
public final class Example {
    private Example() {}

    /**
     * Does the loader's part on the client, with config files under {@code gameDir/config}: checks
     * the mod's manifest, constructs the mod with its own bus, registers its
     * {@code @EventBusSubscriber} class, then posts the registry and menu-screen events.
     */
    public static void load(Path gameDir) throws IOException {
        // Set before the mod is constructed, so anything that reads this property while starting
        // up already sees the given directory.
        System.setProperty("fml.gameDir", gameDir.toString());
        // getAnnotation returns null when EnchantingMod carries no @Mod, so this line then throws
        // a NullPointerException.
        String modId = EnchantingMod.class.getAnnotation(Mod.class).value();
        try (InputStream manifest = Example.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            // A plain substring test, not a TOML parse: only the exact text modId="id" passes. A
            // manifest written as modId = "id" fails here, and so does a missing resource.
            if (manifest == null || !new String(manifest.readAllBytes(), StandardCharsets.UTF_8).contains("modId=\"" + modId + "\"")) {
                throw new IllegalStateException("neoforge.mods.toml does not list " + modId);
            }
        }
        // The marker type limits this bus to events implementing IModBusEvent, the kind posted
        // below.
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        new EnchantingMod(modBus, new ModContainer() {});

        EventBusSubscriber subscriber = ClientEventHandlers.class.getAnnotation(EventBusSubscriber.class);
        // Registered only when the annotation names this mod and includes the client side; its
        // bus() picks the mod bus or the game-wide NeoForge bus.
        if (subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(ClientEventHandlers.class);
        }
        // Posts one RegisterEvent per registry in the root registry, so every DeferredRegister the
        // constructor attached to modBus gets its chance to add entries. This has to come after
        // the constructor.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        // Posted last, once the menu types exist, so screens can be bound to them.
        modBus.post(new RegisterMenuScreensEvent());
    }

    public static void main(String[] args) throws IOException {
        // Without an argument the game directory is run, relative to the working directory.
        load(Path.of(args.length > 0 ? args[0] : "run"));

        // A table with 16 bookshelves around it, and a level 30 player beside it.
        ServerLevel level = new ServerLevel();
        BlockPos table = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(table, Blocks.ENCHANTING_TABLE.defaultBlockState());
        // Covers the 5 by 5 square minus its inner 3 by 3: 25 - 9 = 16 places two blocks out at
        // the table's level. Nothing is placed in the ring right next to the table.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                if (Math.abs(x) == 2 || Math.abs(z) == 2) level.setBlockAndUpdate(table.offset(x, 0, z), Blocks.BOOKSHELF.defaultBlockState());
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        // One block south of the table: the squared distance to the table's centre is 0 + 0.25 + 1
        // = 1.25, well inside the menu's limit of 64.
        player.setPos(0.5, 64, 1.5);
        // Only a gate: enchanting checks the level but does not spend it.
        player.experienceLevel = 30;
        // The three stacks take the first three free slots, which the shift-clicks below expect to
        // be hotbar 0 to 2.
        player.getInventory().add(new ItemStack(Items.DIAMOND_SWORD));
        player.getInventory().add(new ItemStack(Items.BLAZE_POWDER, 16));
        player.getInventory().add(new ItemStack(Items.LAPIS_LAZULI, 5));

        // Right-click the table, then shift-click the sword, the blaze powder and the lapis (hotbar 0 to 2) in.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, table));
        // Set by the right-click handler when it opens the table.
        AbstractContainerMenu menu = player.containerMenu;
        // The hotbar is added to the menu last, so its first slot is slots.size() - 9, that is 39
        // - 9 = 30 with 3 table slots and 36 inventory slots. Each shift-click tries the lapis
        // slot, then the ingredient slot, then the item slot.
        for (int hotbar = 0; hotbar < 3; hotbar++) menu.quickMoveStack(player, menu.slots.size() - 9 + hotbar);
        // Pushes the changed slots out so the screen renders the new contents.
        menu.broadcastChanges();

        // The screen opened for the menu; it is null if none was opened, and the render below then
        // fails.
        Screen screen = Minecraft.getInstance().screen;
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        graphics.drawn.forEach(text -> System.out.println(text.text()));

        // Clicks the top-left corner of the first drawn text mentioning sharpness. A row's text
        // starts exactly at its row's x and y, so the screen maps this point to that row. Nothing
        // is clicked when no such text was drawn.
        graphics.drawn.stream().filter(text -> text.text().contains("sharpness")).findFirst()
                .ifPresent(text -> screen.mouseClicked(text.x(), text.y(), 0));
        // Slot 0 holds the item; slots 1 and 2 show what is left of the ingredient and the lapis.
        ItemStack sword = menu.getSlot(0).getItem();
        System.out.println("Enchanted: " + sword + " " + EnchantmentHelper.getEnchantmentsForCrafting(sword)
                + ", left: " + menu.getSlot(1).getItem() + ", " + menu.getSlot(2).getItem());
    }
}
