// Stand-in for net.neoforged.neoforge.network.handling.IPayloadContext (NeoForge); plain, for running the mod here.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

/**
 * Where a payload arrived: the player who sent it, and the main thread's work queue.
 */
public interface IPayloadContext {
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}
