// Stand-in for net.minecraft.world.item.Items (Minecraft); plain, for running the mod here.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * The vanilla items the mod names, and the blocks and drops of the stand-in world.
 */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item REDSTONE = register("redstone");
    public static final Item QUARTZ = register("quartz");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    /**
     * Hopper, stone, ores, obsidian and bedrock are plain items here, not block items that place
     * their block as in Minecraft.
     */
    public static final Item HOPPER = register("hopper");
    public static final Item DIAMOND_PICKAXE = new Item(properties("diamond_pickaxe").durability(1561));
    public static final Item STONE = register("stone");
    public static final Item COBBLESTONE = register("cobblestone");
    public static final Item DIAMOND_ORE = register("diamond_ore");
    public static final Item DIAMOND = register("diamond");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item BEDROCK = register("bedrock");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");

    private Items() {
    }

    private static Item register(String name) {
        return new Item(properties(name));
    }

    private static Item.Properties properties(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)));
    }
}
