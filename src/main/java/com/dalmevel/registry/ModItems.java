/*
 * Registers every item of the mod: three laser gun variants, the mining laser, four stackable
 * upgrade modules, two pointer-style lasers and the laser sword. Each entry pairs a factory that
 * receives the final properties with a supplier of those properties; other classes, such as the
 * creative tab and capability registration, reach the items through these DeferredItem handles.
 */
package com.dalmevel.registry;

import com.dalmevel.item.LaserGunItem;
import com.dalmevel.item.LaserPointerItem;
import com.dalmevel.item.LaserSwordItem;
import com.dalmevel.item.MiningLaserItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    /**
     * All items use the "dalmevel" namespace, and each registry name becomes the item id.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dalmevel");

    public static final DeferredItem<Item> LASER_GUN = ITEMS.registerItem(
        "laser_gun",
        properties -> new LaserGunItem(properties, "laser_gun", 48.0, 6.0F, 0xFF3030, 4, ModSounds.LASER_SHOOT),
        () -> new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON).useCooldown(0.4F).enchantable(18)
    );
    public static final DeferredItem<Item> LASER_BLASTER = ITEMS.registerItem(
        "laser_blaster",
        properties -> new LaserGunItem(properties, "laser_blaster", 32.0, 3.0F, 0x33FF66, 2, ModSounds.LASER_BLASTER_SHOOT),
        () -> new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON).useCooldown(0.15F).enchantable(16)
    );
    public static final DeferredItem<Item> HEAVY_LASER_CANNON = ITEMS.registerItem(
        "heavy_laser_cannon",
        properties -> new LaserGunItem(properties, "heavy_laser_cannon", 64.0, 12.0F, 0x3399FF, 6, ModSounds.LASER_CANNON_SHOOT),
        () -> new Item.Properties().stacksTo(1).rarity(Rarity.RARE).useCooldown(1.2F).enchantable(14)
    );
    public static final DeferredItem<Item> MINING_LASER = ITEMS.registerItem(
        "mining_laser",
        properties -> new MiningLaserItem(properties, 28.0, 0x66E0FF, ModSounds.LASER_SHOOT),
        () -> new Item.Properties().stacksTo(1).rarity(Rarity.RARE).useCooldown(0.35F).enchantable(18)
    );

    /**
     * Modules are plain items that stack to 16 and have no behaviour of their own here.
     */
    public static final DeferredItem<Item> SILK_TOUCH_MODULE = ITEMS.registerSimpleItem(
        "silk_touch_module",
        () -> new Item.Properties().stacksTo(16).rarity(Rarity.RARE)
    );
    public static final DeferredItem<Item> FORTUNE_MODULE = ITEMS.registerSimpleItem(
        "fortune_module",
        () -> new Item.Properties().stacksTo(16).rarity(Rarity.RARE)
    );
    public static final DeferredItem<Item> BATTERY_MODULE = ITEMS.registerSimpleItem(
        "battery_module",
        () -> new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON)
    );
    public static final DeferredItem<Item> ROUTING_MODULE = ITEMS.registerSimpleItem(
        "routing_module",
        () -> new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON)
    );

    /**
     * A 0.05-second cooldown is one game tick at 20 ticks per second.
     */
    public static final DeferredItem<Item> LASER_POINTER = ITEMS.registerItem(
        "laser_pointer",
        properties -> new LaserPointerItem(properties, 0xFF0000, false, ModSounds.LASER_POINTER_BLIP),
        () -> new Item.Properties().stacksTo(1).useCooldown(0.05F)
    );
    public static final DeferredItem<Item> DISCO_LASER = ITEMS.registerItem(
        "disco_laser",
        properties -> new LaserPointerItem(properties, 0xFFFFFF, true, ModSounds.LASER_POINTER_BLIP),
        () -> new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON).useCooldown(0.05F)
    );
    public static final DeferredItem<Item> LASER_SWORD = ITEMS.registerItem(
        "laser_sword",
        properties -> new LaserSwordItem(properties, 0x33FFAA, 6, ModSounds.LASER_SWORD_HUM),
        () -> new Item.Properties().stacksTo(1).durability(800).rarity(Rarity.EPIC).fireResistant()
            .attributes(LaserSwordItem.createAttributes(8.0, -2.4))
    );

    private ModItems() {
    }
}
