/* Stand-in for NeoForge 21.1, see README. */
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** A registry entry by name, resolved once {@link RegisterEvent} has registered it. */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    protected final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looked up on every call; NeoForge caches the bound holder.
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
        return (T) registry.getHolder(key.location()).map(Holder::value)
                .orElseThrow(() -> new NullPointerException("Trying to access unbound value: " + key));
    }
}
