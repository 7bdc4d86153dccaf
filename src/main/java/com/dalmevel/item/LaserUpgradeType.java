/*
 * Enumerates the nine laser upgrade types and binds each to what the rest of the code needs: the
 * material item spent to install it, the LaserUpgradeData step that adds one level, a hard level
 * cap, a getter for its installed level and a translation key for its label. Config adds two
 * settings per type, whether it is enabled at all and a second level cap. getEffectiveLevel
 * combines both with the item's own flag to give the level that applies in use.
 */
package com.dalmevel.item;

import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.registry.ModItems;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum LaserUpgradeType {
    /**
     * The suppliers defer item lookup until material() is called instead of resolving items at
     * enum initialization.
     */
    DAMAGE(() -> Items.REDSTONE, LaserUpgradeData::withDamageUpgrade, LaserUpgradeData.MAX_DAMAGE_UPGRADES, LaserUpgradeData::damageUpgrades, "upgrade.dalmevel.damage"),
    RANGE(() -> Items.QUARTZ, LaserUpgradeData::withRangeUpgrade, LaserUpgradeData.MAX_RANGE_UPGRADES, LaserUpgradeData::rangeUpgrades, "upgrade.dalmevel.range"),
    BURN(() -> Items.GLOWSTONE_DUST, LaserUpgradeData::withBurnUpgrade, LaserUpgradeData.MAX_BURN_UPGRADES, LaserUpgradeData::burnUpgrades, "upgrade.dalmevel.burn"),
    LOOTING(() -> Items.LAPIS_LAZULI, LaserUpgradeData::withLootingUpgrade, LaserUpgradeData.MAX_LOOTING_UPGRADES, LaserUpgradeData::lootingUpgrades, "upgrade.dalmevel.looting"),
    COLLECTION(() -> Items.HOPPER, LaserUpgradeData::withCollectionUpgrade, LaserUpgradeData.MAX_COLLECTION_UPGRADES, LaserUpgradeData::collectionUpgrades, "upgrade.dalmevel.collection"),
    SILK_TOUCH(() -> ModItems.SILK_TOUCH_MODULE.get(), LaserUpgradeData::withSilkTouchUpgrade, LaserUpgradeData.MAX_SILK_TOUCH_UPGRADES, LaserUpgradeData::silkTouchUpgrades, "upgrade.dalmevel.silk_touch"),
    FORTUNE(() -> ModItems.FORTUNE_MODULE.get(), LaserUpgradeData::withFortuneUpgrade, LaserUpgradeData.MAX_FORTUNE_UPGRADES, LaserUpgradeData::fortuneUpgrades, "upgrade.dalmevel.fortune"),
    BATTERY(() -> ModItems.BATTERY_MODULE.get(), LaserUpgradeData::withBatteryUpgrade, LaserUpgradeData.MAX_BATTERY_UPGRADES, LaserUpgradeData::batteryUpgrades, "upgrade.dalmevel.battery"),
    ROUTING(() -> ModItems.ROUTING_MODULE.get(), LaserUpgradeData::withRoutingUpgrade, LaserUpgradeData.MAX_ROUTING_UPGRADES, LaserUpgradeData::routingUpgrades, "upgrade.dalmevel.routing");

    private final Supplier<Item> material;
    private final Function<LaserUpgradeData, LaserUpgradeData> applyOne;
    /**
     * Cap taken from LaserUpgradeData; maxLevel can only lower it.
     */
    private final int hardMaxLevel;
    private final LevelGetter levelGetter;
    private final String translationKey;

    LaserUpgradeType(
            Supplier<Item> material,
            Function<LaserUpgradeData, LaserUpgradeData> applyOne,
            int hardMaxLevel,
            LevelGetter levelGetter,
            String translationKey
    ) {
        this.material = material;
        this.applyOne = applyOne;
        this.hardMaxLevel = hardMaxLevel;
        this.levelGetter = levelGetter;
        this.translationKey = translationKey;
    }

    public Item material() {
        return this.material.get();
    }

    public int maxLevel() {
        // Smaller of the hard cap and the configured value, e.g. hard 5 with config 3 gives 3; a
        // config value above 5 has no effect.
        return Math.min(this.hardMaxLevel, configuredMaxLevel());
    }

    public int getLevel(LaserUpgradeData data) {
        return this.levelGetter.getLevel(data);
    }

    public LaserUpgradeData applyOne(LaserUpgradeData data) {
        return this.applyOne.apply(data);
    }

    public Component label() {
        return Component.translatable(this.translationKey);
    }

    /**
     * Returns 0 when the type is off in config or its item flag is clear; otherwise the installed
     * level capped by maxLevel, so level 5 under a config cap of 3 acts as 3.
     */
    public int getEffectiveLevel(LaserUpgradeData data) {
        if (!enabledByConfig() || !data.isEnabled(this)) {
            return 0;
        }
        return Math.min(getLevel(data), maxLevel());
    }

    public boolean isEnabledOnItem(LaserUpgradeData data) {
        return data.isEnabled(this);
    }

    /**
     * Reads the config value on every call; nothing is cached in the enum.
     */
    public boolean enabledByConfig() {
        return switch (this) {
            case DAMAGE -> DalmeVelConfig.UPGRADE_ENABLE_DAMAGE.get();
            case RANGE -> DalmeVelConfig.UPGRADE_ENABLE_RANGE.get();
            case BURN -> DalmeVelConfig.UPGRADE_ENABLE_BURN.get();
            case LOOTING -> DalmeVelConfig.UPGRADE_ENABLE_LOOTING.get();
            case COLLECTION -> DalmeVelConfig.UPGRADE_ENABLE_COLLECTION.get();
            case SILK_TOUCH -> DalmeVelConfig.UPGRADE_ENABLE_SILK_TOUCH.get();
            case FORTUNE -> DalmeVelConfig.UPGRADE_ENABLE_FORTUNE.get();
            case BATTERY -> DalmeVelConfig.UPGRADE_ENABLE_BATTERY.get();
            case ROUTING -> DalmeVelConfig.UPGRADE_ENABLE_ROUTING.get();
        };
    }

    private int configuredMaxLevel() {
        return switch (this) {
            case DAMAGE -> DalmeVelConfig.UPGRADE_MAX_DAMAGE.get();
            case RANGE -> DalmeVelConfig.UPGRADE_MAX_RANGE.get();
            case BURN -> DalmeVelConfig.UPGRADE_MAX_BURN.get();
            case LOOTING -> DalmeVelConfig.UPGRADE_MAX_LOOTING.get();
            case COLLECTION -> DalmeVelConfig.UPGRADE_MAX_COLLECTION.get();
            case SILK_TOUCH -> DalmeVelConfig.UPGRADE_MAX_SILK_TOUCH.get();
            case FORTUNE -> DalmeVelConfig.UPGRADE_MAX_FORTUNE.get();
            case BATTERY -> DalmeVelConfig.UPGRADE_MAX_BATTERY.get();
            case ROUTING -> DalmeVelConfig.UPGRADE_MAX_ROUTING.get();
        };
    }

    /**
     * Lets each constant pass a record accessor such as LaserUpgradeData::damageUpgrades.
     */
    @FunctionalInterface
    private interface LevelGetter {
        int getLevel(LaserUpgradeData data);
    }
}
