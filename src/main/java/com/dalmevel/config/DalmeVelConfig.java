/*
 * Declares and builds one NeoForge ModConfigSpec for the laser items, with all settings under four
 * tables: mining, upgrades, loot and combat. The static initializer runs once when the class loads
 * and assigns every public handle. Each handle comes from a single define or defineInRange call on
 * a shared builder, and it reads the live configured value through get(). Each push opens a table
 * for the keys defined after it, and the matching pop closes it. SPEC is built last, after all
 * four tables are closed. Values can only be read once the config built from SPEC has loaded.
 */
package com.dalmevel.config;

import com.dalmevel.item.LaserUpgradeData;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * A static holder with a private constructor; it is never instantiated and is used only through
 * its static fields.
 */
public final class DalmeVelConfig {
    /**
     * Assigned at the very end of the static block, so it describes every key defined before it;
     * each static final handle must be assigned exactly once there.
     */
    public static final ModConfigSpec SPEC;

    /**
     * An int handle, so range grows in whole units per level; the default of 8 means three levels
     * would add 24 if read as its description says.
     */
    public static final ModConfigSpec.IntValue MINING_RANGE_PER_UPGRADE;
    /**
     * The lower bound of 1 keeps any division by this value from being a division by zero,
     * whatever the file contains.
     */
    public static final ModConfigSpec.IntValue MINING_BLOCKS_PER_SHOT_DIVISOR;
    /**
     * Capacity values are in FE and run from 0 to 10,000,000; a base of 0 is accepted by the spec.
     */
    public static final ModConfigSpec.IntValue MINING_BASE_CAPACITY;
    public static final ModConfigSpec.IntValue MINING_CAPACITY_PER_BATTERY;
    public static final ModConfigSpec.IntValue MINING_RECHARGE_PER_REDSTONE;
    /**
     * The minimum of 1.0 keeps the heat ceiling positive; the spec does not compare it with
     * overheatLockHeat, heat gains or cooling, which have their own separate bounds.
     */
    public static final ModConfigSpec.DoubleValue MINING_MAX_HEAT;
    /**
     * A rate of 0.0 is allowed, which stops heat from decaying at all.
     */
    public static final ModConfigSpec.DoubleValue MINING_COOL_PER_TICK;
    /**
     * Bounded 0 to 10000 on its own, without reference to maxHeat, so the file alone decides how
     * it relates to the ceiling.
     */
    public static final ModConfigSpec.DoubleValue MINING_OVERHEAT_LOCK_HEAT;
    /**
     * Cooldowns are in game ticks (20 per second), capped at 24000, one in-game day; the default
     * of 24 ticks is 1.2 seconds.
     */
    public static final ModConfigSpec.IntValue MINING_COOLDOWN_OVERHEAT_TICKS;
    /**
     * The default of 32 ticks is 1.6 seconds, longer than the plain overheat cooldown.
     */
    public static final ModConfigSpec.IntValue MINING_COOLDOWN_HARD_OVERHEAT_TICKS;
    public static final ModConfigSpec.DoubleValue MINING_HEAT_BASE_PER_SHOT;
    public static final ModConfigSpec.DoubleValue MINING_HEAT_PER_BLOCK_BROKEN;
    public static final ModConfigSpec.DoubleValue MINING_HEAT_MODULE_BONUS;
    /**
     * Read as their descriptions state, a shot with 3 block slots plus silk touch and auto-pickup
     * costs 260 + 3*130 + 130 + 40 = 820 FE at defaults.
     */
    public static final ModConfigSpec.IntValue MINING_ENERGY_COST_BASE;
    public static final ModConfigSpec.IntValue MINING_ENERGY_COST_PER_BLOCK;
    public static final ModConfigSpec.IntValue MINING_ENERGY_COST_SILK;
    public static final ModConfigSpec.IntValue MINING_ENERGY_COST_FORTUNE;
    public static final ModConfigSpec.IntValue MINING_ENERGY_COST_AUTOPICKUP;
    /**
     * Vacuum radii are doubles from 0 to 128, so the horizontal and vertical reach can be set
     * separately and fractionally.
     */
    public static final ModConfigSpec.DoubleValue MINING_VACUUM_RADIUS_HORIZONTAL;
    public static final ModConfigSpec.DoubleValue MINING_VACUUM_RADIUS_VERTICAL;
    /**
     * Bounded 0 to 32; at 0 the beam particles have no offset from the muzzle.
     */
    public static final ModConfigSpec.DoubleValue MINING_BEAM_START_DISTANCE;

    /**
     * Enable flags for the nine modules, each defaulting to true; the file can switch any module
     * off independently.
     */
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_DAMAGE;
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_RANGE;
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_BURN;
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_LOOTING;
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_COLLECTION;
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_SILK_TOUCH;
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_FORTUNE;
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_BATTERY;
    public static final ModConfigSpec.BooleanValue UPGRADE_ENABLE_ROUTING;
    /**
     * Defaults to false, so disabled modules still appear in the UI unless a server or player
     * changes it.
     */
    public static final ModConfigSpec.BooleanValue UPGRADE_HIDE_DISABLED_BUTTONS;
    /**
     * The minimum of 1 means an apply action can never be configured to add zero upgrades; the
     * maximum is 64.
     */
    public static final ModConfigSpec.IntValue UPGRADE_MAX_APPLY_AMOUNT;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_DAMAGE;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_RANGE;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_BURN;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_LOOTING;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_COLLECTION;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_SILK_TOUCH;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_FORTUNE;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_BATTERY;
    public static final ModConfigSpec.IntValue UPGRADE_MAX_ROUTING;

    /**
     * The duplication chances below are probabilities bounded 0.0 to 1.0.
     */
    public static final ModConfigSpec.BooleanValue LOOT_ENABLE_DUPLICATION;
    /**
     * Per the descriptions, three module levels plus vanilla Looting III give 3*0.12 + 3*0.04 =
     * 0.48, under the 0.9 cap; seven module levels plus Looting III give 0.96, which the cap
     * reduces to 0.9.
     */
    public static final ModConfigSpec.DoubleValue LOOT_DUPLICATION_CHANCE_PER_UPGRADE;
    public static final ModConfigSpec.DoubleValue LOOT_DUPLICATION_CHANCE_PER_LOOTING;
    public static final ModConfigSpec.DoubleValue LOOT_DUPLICATION_CHANCE_MAX;
    /**
     * Three independent switches for the collection, routing and vacuum behaviors.
     */
    public static final ModConfigSpec.BooleanValue LOOT_ENABLE_AUTO_PICKUP;
    public static final ModConfigSpec.BooleanValue LOOT_ENABLE_SMART_ROUTING;
    public static final ModConfigSpec.BooleanValue LOOT_ENABLE_MINING_VACUUM;

    /**
     * Per-level bonuses shared by all three combat lasers; each weapon's own base values follow.
     */
    public static final ModConfigSpec.DoubleValue COMBAT_RANGE_PER_UPGRADE;
    public static final ModConfigSpec.DoubleValue COMBAT_DAMAGE_PER_UPGRADE;
    /**
     * Burn is counted in whole seconds, unlike the tick-based mining cooldowns.
     */
    public static final ModConfigSpec.IntValue COMBAT_BURN_PER_UPGRADE;

    /**
     * Base values for each weapon; for example, a gun with two damage levels would deal 6.0 +
     * 2*1.5 = 9.0 under the descriptions' additive reading.
     */
    public static final ModConfigSpec.DoubleValue COMBAT_GUN_BASE_RANGE;
    public static final ModConfigSpec.DoubleValue COMBAT_GUN_BASE_DAMAGE;
    public static final ModConfigSpec.IntValue COMBAT_GUN_BASE_BURN;
    public static final ModConfigSpec.DoubleValue COMBAT_BLASTER_BASE_RANGE;
    public static final ModConfigSpec.DoubleValue COMBAT_BLASTER_BASE_DAMAGE;
    public static final ModConfigSpec.IntValue COMBAT_BLASTER_BASE_BURN;
    public static final ModConfigSpec.DoubleValue COMBAT_CANNON_BASE_RANGE;
    public static final ModConfigSpec.DoubleValue COMBAT_CANNON_BASE_DAMAGE;
    public static final ModConfigSpec.IntValue COMBAT_CANNON_BASE_BURN;

    static {
        // Local to the initializer; the comment() call placed before each push or define sets the
        // description written above that table or key in the config file.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Every key up to the matching pop is placed in the mining table.
        builder.comment("Mining laser tuning").push("mining");
        MINING_RANGE_PER_UPGRADE = builder.comment("Extra range added per range upgrade level")
                .defineInRange("rangePerUpgrade", 8, 0, 256);
        MINING_BLOCKS_PER_SHOT_DIVISOR = builder.comment("Blocks per shot = 1 + damageLevel / divisor")
                .defineInRange("blocksPerShotDivisor", 2, 1, 16);
        MINING_BASE_CAPACITY = builder.comment("Base internal FE capacity")
                .defineInRange("baseCapacity", 20000, 0, 10000000);
        MINING_CAPACITY_PER_BATTERY = builder.comment("Extra FE capacity granted per battery module level")
                .defineInRange("capacityPerBattery", 20000, 0, 10000000);
        MINING_RECHARGE_PER_REDSTONE = builder.comment("FE restored when consuming one redstone dust as emergency recharge")
                .defineInRange("rechargePerRedstone", 5000, 0, 10000000);
        MINING_MAX_HEAT = builder.comment("Maximum heat before overload logic kicks in")
                .defineInRange("maxHeat", 100.0D, 1.0D, 10000.0D);
        MINING_COOL_PER_TICK = builder.comment("Heat decay per game tick")
                .defineInRange("coolPerTick", 2.2D, 0.0D, 1000.0D);
        MINING_OVERHEAT_LOCK_HEAT = builder.comment("Heat value forced after hard overheat")
                .defineInRange("overheatLockHeat", 85.0D, 0.0D, 10000.0D);
        MINING_COOLDOWN_OVERHEAT_TICKS = builder.comment("Cooldown applied if trying to fire while already overheated")
                .defineInRange("cooldownOverheatTicks", 24, 0, 24000);
        MINING_COOLDOWN_HARD_OVERHEAT_TICKS = builder.comment("Cooldown applied when a shot pushes heat over the max threshold")
                .defineInRange("cooldownHardOverheatTicks", 32, 0, 24000);
        MINING_HEAT_BASE_PER_SHOT = builder.comment("Base heat added per shot")
                .defineInRange("heatBasePerShot", 12.0D, 0.0D, 10000.0D);
        MINING_HEAT_PER_BLOCK_BROKEN = builder.comment("Extra heat added for each block successfully broken")
                .defineInRange("heatPerBlockBroken", 5.5D, 0.0D, 10000.0D);
        MINING_HEAT_MODULE_BONUS = builder.comment("Extra heat added when silk touch or fortune module is active")
                .defineInRange("heatModuleBonus", 4.0D, 0.0D, 10000.0D);
        MINING_ENERGY_COST_BASE = builder.comment("Base FE cost per shot")
                .defineInRange("energyCostBase", 260, 0, 10000000);
        MINING_ENERGY_COST_PER_BLOCK = builder.comment("Extra FE cost per block slot in the shot")
                .defineInRange("energyCostPerBlock", 130, 0, 10000000);
        MINING_ENERGY_COST_SILK = builder.comment("Extra FE cost when silk touch module is active")
                .defineInRange("energyCostSilkTouch", 130, 0, 10000000);
        MINING_ENERGY_COST_FORTUNE = builder.comment("Extra FE cost when fortune module is active")
                .defineInRange("energyCostFortune", 90, 0, 10000000);
        MINING_ENERGY_COST_AUTOPICKUP = builder.comment("Extra FE cost when auto-pickup is active")
                .defineInRange("energyCostAutoPickup", 40, 0, 10000000);
        MINING_VACUUM_RADIUS_HORIZONTAL = builder.comment("Horizontal drop vacuum radius when collection module is active")
                .defineInRange("vacuumRadiusHorizontal", 3.5D, 0.0D, 128.0D);
        MINING_VACUUM_RADIUS_VERTICAL = builder.comment("Vertical drop vacuum radius when collection module is active")
                .defineInRange("vacuumRadiusVertical", 2.0D, 0.0D, 128.0D);
        MINING_BEAM_START_DISTANCE = builder.comment("Distance from miner muzzle before beam particles begin; close hits anchor to target block")
                .defineInRange("beamStartDistance", 4.5D, 0.0D, 32.0D);
        // Each pop must pair with the latest push; without it, the upgrades table and all later
        // keys would nest inside mining.
        builder.pop();

        // Holds the module switches, the UI option, the apply limit and the per-module level caps.
        builder.comment("Enable or disable specific laser upgrade modules").push("upgrades");
        UPGRADE_ENABLE_DAMAGE = builder.comment("Enable damage upgrade module")
                .define("enableDamage", true);
        UPGRADE_ENABLE_RANGE = builder.comment("Enable range upgrade module")
                .define("enableRange", true);
        UPGRADE_ENABLE_BURN = builder.comment("Enable burn upgrade module")
                .define("enableBurn", true);
        UPGRADE_ENABLE_LOOTING = builder.comment("Enable looting upgrade module")
                .define("enableLooting", true);
        UPGRADE_ENABLE_COLLECTION = builder.comment("Enable collection upgrade module")
                .define("enableCollection", true);
        UPGRADE_ENABLE_SILK_TOUCH = builder.comment("Enable silk touch upgrade module")
                .define("enableSilkTouch", true);
        UPGRADE_ENABLE_FORTUNE = builder.comment("Enable fortune upgrade module")
                .define("enableFortune", true);
        UPGRADE_ENABLE_BATTERY = builder.comment("Enable battery upgrade module")
                .define("enableBattery", true);
        UPGRADE_ENABLE_ROUTING = builder.comment("Enable routing upgrade module")
                .define("enableRouting", true);
        UPGRADE_HIDE_DISABLED_BUTTONS = builder.comment("Hide disabled upgrade buttons from the upgrade UI instead of showing them as inactive")
                .define("hideDisabledButtons", false);
        // Together with the per-module caps below, this bounds a single action: one apply is
        // limited here, and the module's total is limited by its cap.
        UPGRADE_MAX_APPLY_AMOUNT = builder.comment("Maximum number of upgrades that can be applied in one action")
                .defineInRange("maxApplyAmount", 16, 1, 64);
        // Each default and upper bound is the module's hard cap in LaserUpgradeData, so the file
        // can only lower a module's cap, never raise it. A value of 0 allows no levels of that
        // module.
        UPGRADE_MAX_DAMAGE = builder.comment("Maximum level allowed for damage upgrades")
                .defineInRange("maxDamageLevel", LaserUpgradeData.MAX_DAMAGE_UPGRADES, 0, LaserUpgradeData.MAX_DAMAGE_UPGRADES);
        UPGRADE_MAX_RANGE = builder.comment("Maximum level allowed for range upgrades")
                .defineInRange("maxRangeLevel", LaserUpgradeData.MAX_RANGE_UPGRADES, 0, LaserUpgradeData.MAX_RANGE_UPGRADES);
        UPGRADE_MAX_BURN = builder.comment("Maximum level allowed for burn upgrades")
                .defineInRange("maxBurnLevel", LaserUpgradeData.MAX_BURN_UPGRADES, 0, LaserUpgradeData.MAX_BURN_UPGRADES);
        UPGRADE_MAX_LOOTING = builder.comment("Maximum level allowed for looting upgrades")
                .defineInRange("maxLootingLevel", LaserUpgradeData.MAX_LOOTING_UPGRADES, 0, LaserUpgradeData.MAX_LOOTING_UPGRADES);
        UPGRADE_MAX_COLLECTION = builder.comment("Maximum level allowed for collection upgrades")
                .defineInRange("maxCollectionLevel", LaserUpgradeData.MAX_COLLECTION_UPGRADES, 0, LaserUpgradeData.MAX_COLLECTION_UPGRADES);
        UPGRADE_MAX_SILK_TOUCH = builder.comment("Maximum level allowed for silk touch upgrades")
                .defineInRange("maxSilkTouchLevel", LaserUpgradeData.MAX_SILK_TOUCH_UPGRADES, 0, LaserUpgradeData.MAX_SILK_TOUCH_UPGRADES);
        UPGRADE_MAX_FORTUNE = builder.comment("Maximum level allowed for fortune upgrades")
                .defineInRange("maxFortuneLevel", LaserUpgradeData.MAX_FORTUNE_UPGRADES, 0, LaserUpgradeData.MAX_FORTUNE_UPGRADES);
        UPGRADE_MAX_BATTERY = builder.comment("Maximum level allowed for battery upgrades")
                .defineInRange("maxBatteryLevel", LaserUpgradeData.MAX_BATTERY_UPGRADES, 0, LaserUpgradeData.MAX_BATTERY_UPGRADES);
        UPGRADE_MAX_ROUTING = builder.comment("Maximum level allowed for routing upgrades")
                .defineInRange("maxRoutingLevel", LaserUpgradeData.MAX_ROUTING_UPGRADES, 0, LaserUpgradeData.MAX_ROUTING_UPGRADES);
        builder.pop();

        // Loot keys live in their own table, so their names do not clash with the mining or combat
        // keys.
        builder.comment("Loot and collection module behavior tuning").push("loot");
        LOOT_ENABLE_DUPLICATION = builder.comment("Enable extra mob drop duplication from looting upgrades")
                .define("enableDuplication", true);
        LOOT_DUPLICATION_CHANCE_PER_UPGRADE = builder.comment("Additional duplication chance per looting module level")
                .defineInRange("duplicationChancePerUpgrade", 0.12D, 0.0D, 1.0D);
        LOOT_DUPLICATION_CHANCE_PER_LOOTING = builder.comment("Additional duplication chance per vanilla Looting enchantment level")
                .defineInRange("duplicationChancePerLooting", 0.04D, 0.0D, 1.0D);
        LOOT_DUPLICATION_CHANCE_MAX = builder.comment("Maximum total duplication chance")
                .defineInRange("duplicationChanceMax", 0.9D, 0.0D, 1.0D);
        LOOT_ENABLE_AUTO_PICKUP = builder.comment("Enable collection module auto-pickup for drops")
                .define("enableAutoPickup", true);
        LOOT_ENABLE_SMART_ROUTING = builder.comment("Allow routing module to overflow collected drops into ender chest after inventory fills")
                .define("enableSmartRouting", true);
        // Per its description, this applies only while collection is active; the vacuum radii
        // themselves live in the mining table.
        LOOT_ENABLE_MINING_VACUUM = builder.comment("Enable post-shot vacuum sweep around the miner when collection is active")
                .define("enableMiningVacuum", true);
        builder.pop();

        // The combat table reuses the key name rangePerUpgrade; since it sits in a different table
        // from the mining one, the two do not clash. This one is a double, while the mining one is
        // an int.
        builder.comment("Combat laser tuning").push("combat");
        COMBAT_RANGE_PER_UPGRADE = builder.comment("Extra range added per range upgrade level for combat lasers")
                .defineInRange("rangePerUpgrade", 10.0D, 0.0D, 256.0D);
        COMBAT_DAMAGE_PER_UPGRADE = builder.comment("Extra direct damage added per damage upgrade level for combat lasers")
                .defineInRange("damagePerUpgrade", 1.5D, 0.0D, 1000.0D);
        // Stored as an int number of seconds from 0 to 3600, so fractional seconds cannot be
        // configured.
        COMBAT_BURN_PER_UPGRADE = builder.comment("Extra burn seconds added per burn upgrade level for combat lasers")
                .defineInRange("burnSecondsPerUpgrade", 1, 0, 3600);
        COMBAT_GUN_BASE_RANGE = builder.comment("Base range of laser gun")
                .defineInRange("laserGunBaseRange", 48.0D, 0.0D, 1024.0D);
        COMBAT_GUN_BASE_DAMAGE = builder.comment("Base direct damage of laser gun")
                .defineInRange("laserGunBaseDamage", 6.0D, 0.0D, 1000.0D);
        COMBAT_GUN_BASE_BURN = builder.comment("Base burn seconds of laser gun")
                .defineInRange("laserGunBaseBurnSeconds", 4, 0, 3600);
        COMBAT_BLASTER_BASE_RANGE = builder.comment("Base range of laser blaster")
                .defineInRange("laserBlasterBaseRange", 32.0D, 0.0D, 1024.0D);
        COMBAT_BLASTER_BASE_DAMAGE = builder.comment("Base direct damage of laser blaster")
                .defineInRange("laserBlasterBaseDamage", 3.0D, 0.0D, 1000.0D);
        COMBAT_BLASTER_BASE_BURN = builder.comment("Base burn seconds of laser blaster")
                .defineInRange("laserBlasterBaseBurnSeconds", 2, 0, 3600);
        COMBAT_CANNON_BASE_RANGE = builder.comment("Base range of heavy laser cannon")
                .defineInRange("heavyLaserCannonBaseRange", 64.0D, 0.0D, 1024.0D);
        COMBAT_CANNON_BASE_DAMAGE = builder.comment("Base direct damage of heavy laser cannon")
                .defineInRange("heavyLaserCannonBaseDamage", 12.0D, 0.0D, 1000.0D);
        COMBAT_CANNON_BASE_BURN = builder.comment("Base burn seconds of heavy laser cannon")
                .defineInRange("heavyLaserCannonBaseBurnSeconds", 6, 0, 3600);
        builder.pop();

        // Built only after the last pop, so the spec holds all four tables and every handle above
        // is bound to it.
        SPEC = builder.build();
    }

    /**
     * Private, so the class can't be instantiated; all access goes through the static fields.
     */
    private DalmeVelConfig() {
    }
}
