// Stand-in for net.neoforged.fml.loading.FMLEnvironment (NeoForge); plain, for running the mod here.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

/**
 * The physical side the game runs as: a client unless set before loading.
 */
public final class FMLEnvironment {
    private static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }

    public static Dist getDist() {
        return dist;
    }

    public static void setDist(Dist newDist) {
        dist = newDist;
    }
}
