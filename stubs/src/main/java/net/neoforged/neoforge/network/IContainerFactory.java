/* Stand-in for NeoForge 21.1, see README. */
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Builds a menu on the client from the extra data that the server wrote when opening it. */
public interface IContainerFactory<T extends AbstractContainerMenu> {
    /**
     * NeoForge's interface extends MenuSupplier; this one doesn't.
     */
    T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data);
}
