// Stand-in for net.minecraft.client.Options (Minecraft); plain, for running the mod here.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyShift = new KeyMapping("key.sneak");
}
