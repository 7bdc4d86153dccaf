/*
 * Loads the mod as on a client and checks everything it registers. The items, sounds, data
 * components, menu, tab and payloads must each match the expected list in that exact order. The
 * same test checks that the energy capability is on the mining laser and not on the gun, that
 * opening the upgrade menu puts a screen up, and that a kill with a collection laser puts the loot
 * in the player's inventory. The second test checks the creative tab's English title, the order of
 * its items and its icon. Registry keys are compared by path through the paths helper, so their
 * namespace is not checked. Payload ids are compared as full strings, namespace included.
 */
package com.dalmevel;

import com.dalmevel.item.LaserUpgradeMenuHelper;
import com.dalmevel.registry.ModCreativeTabs;
import com.dalmevel.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.transfer.access.ItemAccess;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 1 and 2: everything the mod registers on a client, and its creative tab.
 */
class DalmeVelLoadTest {
    @Test
    void loadingRegistersEveryPartOfTheMod() {
        // The returned container is the one used to look up the common config.
        ModContainer container = TestWorld.load();

        assertNotNull(container.getConfig(ModConfig.Type.COMMON));
        // Lists are compared with equals, so registration order matters as well as membership.
        assertEquals(List.of("laser_gun", "laser_blaster", "heavy_laser_cannon", "mining_laser", "silk_touch_module",
                "fortune_module", "battery_module", "routing_module", "laser_pointer", "disco_laser", "laser_sword"),
            paths(BuiltInRegistries.ITEM.keySet()));
        assertEquals(List.of("laser_shoot", "laser_blaster_shoot", "laser_cannon_shoot", "laser_sword_hum", "laser_pointer_blip"),
            paths(BuiltInRegistries.SOUND_EVENT.keySet()));
        assertEquals(List.of("laser_upgrades", "mining_energy", "mining_runtime"), paths(BuiltInRegistries.DATA_COMPONENT_TYPE.keySet()));
        assertEquals(List.of("laser_upgrade_menu"), paths(BuiltInRegistries.MENU.keySet()));
        assertEquals(List.of("laser_toys"), paths(BuiltInRegistries.CREATIVE_MODE_TAB.keySet()));
        assertEquals(List.of("dalmevel:apply_laser_upgrade", "dalmevel:toggle_laser_upgrade"),
            PayloadRegistrar.registrations().keySet().stream().map(type -> type.id().toString()).toList());

        // The energy handler is on the mining laser alone.
        ItemStack miningLaser = new ItemStack(ModItems.MINING_LASER.get());
        // The capability is asked for through an ItemAccess over the stack itself. It must be
        // present for the mining laser.
        assertNotNull(Capabilities.Energy.ITEM.getCapability(miningLaser, ItemAccess.forStack(miningLaser)));
        ItemStack gun = new ItemStack(ModItems.LASER_GUN.get());
        // The same query on a laser gun must return null.
        assertNull(Capabilities.Energy.ITEM.getCapability(gun, ItemAccess.forStack(gun)));

        // On a client the menu has its screen.
        ServerLevel level = new ServerLevel();
        // The player holds a plain gun, which shows that opening the menu does not need a mining
        // laser.
        ServerPlayer player = TestWorld.player(level, gun);
        LaserUpgradeMenuHelper.open(level, player, InteractionHand.MAIN_HAND);
        // Opening on the server side makes a screen show in the client instance.
        assertNotNull(Minecraft.getInstance().screen);

        // The drop listener is on the game bus: a kill with a collection laser picks up the loot.
        player.setItemInHand(InteractionHand.MAIN_HAND, TestWorld.stack(ModItems.LASER_GUN.get(), TestWorld.upgrades(0, 0, 0, 0, 1, 0, 0, 0, 0)));
        // The mob stands 3 blocks out.
        LivingEntity mob = TestWorld.mob(level, 3.0D);
        mob.setDeathLoot(new ItemStack(Items.ROTTEN_FLESH, 2));
        // 100 damage is enough to kill it. The playerAttack source makes the player the killer, so
        // the listener can see the laser in the player's hand.
        mob.hurtServer(level, player.damageSources().playerAttack(player), 100.0F);
        // Slot 0 holds the laser, so the first collected stack goes into slot 1.
        assertTrue(player.getInventory().getItem(1).is(Items.ROTTEN_FLESH));
    }

    @Test
    void creativeTabListsTheElevenItemsInOrderUnderItsEnglishTitle() {
        // Each test loads the mod itself, because JUnit does not fix the order in which the tests
        // run.
        TestWorld.load();
        var tab = ModCreativeTabs.LASER_TOYS_TAB.get();

        // The title and the item names below are compared as resolved English text, not as
        // translation keys.
        assertEquals("Laser Toys", tab.getDisplayName().getString());
        List<String> names = tab.getDisplayItems().stream().map(stack -> stack.getItem().getName().getString()).toList();
        assertEquals(List.of("Laser Gun", "Laser Blaster", "Heavy Laser Cannon", "Mining Laser", "Silk Touch Module",
            "Fortune Module", "Battery Module", "Routing Module", "Laser Pointer", "Disco Laser", "Laser Sword"), names);
        assertEquals(ModItems.LASER_GUN.get(), tab.getIconItem().getItem());
    }

    /**
     * Only the path of each id is kept, in the order the key set iterates.
     */
    private static List<String> paths(Iterable<Identifier> ids) {
        List<String> paths = new ArrayList<>();
        ids.forEach(id -> paths.add(id.path()));
        return paths;
    }
}
