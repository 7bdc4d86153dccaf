// Stand-in for net.minecraft.resources.Identifier (Minecraft); plain, for running the mod here.
package net.minecraft.resources;

/**
 * A namespaced id such as dalmevel:laser_gun.
 */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
