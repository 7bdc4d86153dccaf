// Stand-in for net.minecraft.core.RegistryAccess (Minecraft); plain, for running the mod here.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * The data-driven registries of a world; here the enchantment registry with the four
 * enchantments the mod names. One instance is shared, so its holders are the same in every level.
 */
public final class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess BUILTIN = new RegistryAccess();

    private final HolderLookup.RegistryLookup<Enchantment> enchantments;

    private RegistryAccess() {
        Map<ResourceKey<Enchantment>, Holder.Reference<Enchantment>> holders = new LinkedHashMap<>();
        for (ResourceKey<Enchantment> key : List.of(Enchantments.FIRE_ASPECT, Enchantments.LOOTING, Enchantments.SILK_TOUCH, Enchantments.FORTUNE)) {
            holders.put(key, new Holder.Reference<>(key, new Enchantment()));
        }
        this.enchantments = new HolderLookup.RegistryLookup<>(holders);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
        if (!registryKey.equals(Registries.ENCHANTMENT)) {
            throw new IllegalStateException("Missing registry " + registryKey.location());
        }
        return (HolderLookup.RegistryLookup<T>) enchantments;
    }
}
