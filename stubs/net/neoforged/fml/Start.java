// Stand-in for the game's launcher (NeoForge); plain, for running the mod here.
package net.neoforged.fml;

import com.dalmevel.DalmeVel;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Loads the mod and prints what it registered.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        ModContainer container = ModLoader.load(DalmeVel.class);
        System.out.println("Items: " + BuiltInRegistries.ITEM.keySet());
        for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
            System.out.println("Creative tab " + id + ", \"" + tab.getDisplayName().getString() + "\":");
            for (ItemStack stack : tab.getDisplayItems()) {
                System.out.println("  " + stack.getItem().getName().getString());
            }
        }
        System.out.println("Payloads: " + PayloadRegistrar.registrations().keySet().stream().map(type -> type.id().toString()).toList());
        Set<String> sections = new LinkedHashSet<>();
        for (ModConfigSpec.ConfigValue<?> value : container.getConfig(ModConfig.Type.COMMON).getValues()) {
            sections.add(value.getPath().get(0));
        }
        System.out.println("Config sections: " + sections);
    }
}
