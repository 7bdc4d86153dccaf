// Stand-in for net.minecraft.world.item.Rarity (Minecraft); plain, for running the mod here.
package net.minecraft.world.item;

public enum Rarity {
    UNCOMMON,
    RARE,
    EPIC
}
