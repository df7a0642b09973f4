package sr.enchanting.menu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import sr.enchanting.data.EnchantOffers;

/**
 * The enchanting table's menu: the item to enchant, the ingredient and lapis lazuli, then the
 * player's inventory. Offers follow {@link EnchantOffers}; a click enchants on the server.
 */
public class EnchantingMenu extends AbstractContainerMenu {
    private static final int ITEM_SLOT = 0;
    private static final int INGREDIENT_SLOT = 1;
    private static final int LAPIS_SLOT = 2;
    private static final int TABLE_SLOTS = 3;

    private final Container container = new SimpleContainer(TABLE_SLOTS);
    private final Player player;
    private final BlockPos pos;
    private final Registry<Enchantment> enchantments;

    public EnchantingMenu(int containerId, Inventory inventory, BlockPos pos) {
        super(ModMenuTypes.ENCHANTING_MENU.get(), containerId);
        this.player = inventory.player;
        this.pos = pos;
        this.enchantments = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);

        // Slot order is relied on elsewhere: 0 to 2 are the table, then 27 main-inventory slots,
        // then the 9 hotbar slots last.
        addSlot(new Slot(container, ITEM_SLOT, 15, 47));
        addSlot(new IngredientSlot(container, INGREDIENT_SLOT, 25, 22, enchantments));
        addSlot(new Slot(container, LAPIS_SLOT, 35, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.LAPIS_LAZULI);
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The + 9 skips hotbar slots 0 to 8; for example, row 1, col 2 maps to inventory
                // slot 20.
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    /** Builds the client's menu from the table position that the server wrote when opening it. */
    public static EnchantingMenu fromNetwork(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        return new EnchantingMenu(containerId, inventory, buf.readBlockPos());
    }

    /** The offers shown for what the table slots hold now. */
    public List<EnchantOffers.Offer> getOffers() {
        // Recomputed on every call from the current slots, the XP level and the world; nothing is
        // cached.
        return EnchantOffers.computeVisible(enchantments, getSlot(ITEM_SLOT).getItem(), getSlot(INGREDIENT_SLOT).getItem(),
                player.experienceLevel, countBookshelves(), getSlot(LAPIS_SLOT).getItem().getCount());
    }

    /**
     * Enchants the item with the first clickable offer at level I and takes its ingredients and the
     * lapis. The XP level and the bookshelves are only gates.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        ItemStack item = getSlot(ITEM_SLOT).getItem();
        ItemStack ingredient = getSlot(INGREDIENT_SLOT).getItem();
        ItemStack lapis = getSlot(LAPIS_SLOT).getItem();
        // Offers are recomputed here rather than taken from the client. The id is ignored, so the
        // first clickable offer wins whichever row was clicked.
        EnchantOffers.Offer offer = EnchantOffers.findClickable(enchantments, item, ingredient,
                player.experienceLevel, countBookshelves(), lapis.getCount());
        if (offer == null) return false;

        // The cost depends on the item being enchanted, and both shrinks change the slot stacks in
        // place.
        ingredient.shrink(offer.entry().effectiveQty(item));
        lapis.shrink(EnchantOffers.LAPIS_COST);
        item.enchant(offer.ench(), 1);
        container.setChanged();
        return true;
    }

    /**
     * Counts bookshelves as the vanilla table does: the 32 places two blocks out, on the table's
     * level and one up, each with air between it and the table.
     */
    private int countBookshelves() {
        Level level = player.level();
        int count = 0;
        for (int y = 0; y <= 1; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    // Keeps only the 16 ring positions per layer, 32 over both layers.
                    if (Math.abs(x) == 2 || Math.abs(z) == 2) {
                        if (level.getBlockState(pos.offset(x, y, z)).is(Blocks.BOOKSHELF)
                                && level.getBlockState(pos.offset(x / 2, y, z / 2)).isAir()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = getSlot(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        // Copied before moving, because moveItemStackTo shrinks the stack itself.
        ItemStack original = stack.copy();
        if (index < TABLE_SLOTS) {
            // Table slots go to the inventory, hotbar first.
            if (!moveItemStackTo(stack, TABLE_SLOTS, slots.size(), true)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, LAPIS_SLOT, TABLE_SLOTS, false)
                && !moveItemStackTo(stack, INGREDIENT_SLOT, LAPIS_SLOT, false)
                && !moveItemStackTo(stack, ITEM_SLOT, INGREDIENT_SLOT, false)) {
            return ItemStack.EMPTY;
        }
        // Empty slots are reset to ItemStack.EMPTY rather than left holding a zero-count stack.
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return player.level().getBlockState(pos).is(Blocks.ENCHANTING_TABLE)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Table slots are not stored anywhere, so closing hands their contents back to the player.
        clearContainer(player, container);
    }
}
