// Stand-in for net.neoforged.neoforge.capabilities.ICapabilityProvider (NeoForge); plain, for running the mod here.
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
