// Stand-in for net.minecraft.core.HolderLookup (Minecraft); plain, for running the mod here.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface Provider {
        <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey);
    }

    /**
     * The holders of one registry by key.
     */
    final class RegistryLookup<T> {
        private final Map<ResourceKey<T>, Holder.Reference<T>> holders;

        public RegistryLookup(Map<ResourceKey<T>, Holder.Reference<T>> holders) {
            this.holders = holders;
        }

        public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
            return Optional.ofNullable(holders.get(key));
        }
    }
}
