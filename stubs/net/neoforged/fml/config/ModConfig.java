// Stand-in for net.neoforged.fml.config.ModConfig (NeoForge); plain, for running the mod here.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        COMMON
    }
}
