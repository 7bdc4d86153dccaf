/*
 * Loads the mod once and then builds what tests need: a new level on each call, a player or mob
 * placed in it, laser stacks carrying upgrade data, and helpers that turn tooltips and system
 * messages into plain strings. level() loads the mod first, so callers that create the level
 * before anything else have the mod loaded before they touch its registries.
 */
package com.dalmevel;

import com.dalmevel.item.LaserUpgradeData;
import com.dalmevel.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once per test JVM, as the host does, and builds small worlds for the tests.
 */
public final class TestWorld {
    /**
     * Null until the first load; after that, every call returns this same container.
     */
    private static ModContainer container;

    private TestWorld() {
    }

    /**
     * Synchronized so two threads cannot both see null and load the mod twice.
     */
    public static synchronized ModContainer load() {
        if (container == null) {
            container = ModLoader.load(DalmeVel.class);
        }
        return container;
    }

    public static ServerLevel level() {
        load();
        return new ServerLevel();
    }

    /**
     * A survival player standing at (0.5, 0, 0.5), eyes at y 1.62, looking south along +Z.
     */
    public static ServerPlayer player(ServerLevel level, ItemStack mainHand) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5D, 0.0D, 0.5D);
        player.setItemInHand(InteractionHand.MAIN_HAND, mainHand);
        level.addFreshEntity(player);
        return player;
    }

    public static LivingEntity mob(ServerLevel level, double z) {
        LivingEntity mob = new LivingEntity(level);
        // Same x and y as the player from player(), so only z sets the distance between them.
        mob.setPos(0.5D, 0.0D, z);
        level.addFreshEntity(mob);
        return mob;
    }

    public static ItemStack stack(Item item, LaserUpgradeData upgrades) {
        ItemStack stack = new ItemStack(item);
        stack.set(ModDataComponents.LASER_UPGRADES.get(), upgrades);
        return stack;
    }

    /**
     * Upgrade data with the given levels, in LaserUpgradeType order, all switched on.
     */
    public static LaserUpgradeData upgrades(int damage, int range, int burn, int looting, int collection, int silkTouch, int fortune, int battery, int routing) {
        // The levels go to LaserUpgradeData's constructor in the same order, and the enabled mask
        // is copied from EMPTY rather than built here.
        return new LaserUpgradeData(damage, range, burn, looting, collection, silkTouch, fortune, battery, routing, LaserUpgradeData.EMPTY.enabledMask());
    }

    public static Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        // Throws if the enchantment registry or the key is absent, through lookupOrThrow and
        // orElseThrow.
        return RegistryAccess.BUILTIN.lookupOrThrow(Registries.ENCHANTMENT).get(key).orElseThrow();
    }

    public static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        // Each line is flattened with getString and kept in the order the item adds it, using an
        // empty context and the normal, non-advanced flag.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    public static List<String> messages(ServerPlayer player) {
        // Gives the system messages in the order the player got them, as plain strings, in an
        // unmodifiable list.
        return player.getSystemMessages().stream().map(Component::getString).toList();
    }
}
