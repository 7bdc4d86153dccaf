// Stand-in for net.minecraft.world.entity.EquipmentSlotGroup (Minecraft); plain, for running the mod here.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND
}
