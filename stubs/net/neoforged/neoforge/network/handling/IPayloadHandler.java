// Stand-in for net.neoforged.neoforge.network.handling.IPayloadHandler (NeoForge); plain, for running the mod here.
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
