// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute (Minecraft); plain, for running the mod here.
package net.minecraft.world.entity.ai.attributes;

/**
 * A named value of an entity; base values are kept by the entities themselves.
 */
public record Attribute(String descriptionId) {
}
