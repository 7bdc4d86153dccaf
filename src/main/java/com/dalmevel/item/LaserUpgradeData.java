/*
 * Stores a laser item's installed upgrade counts and a bitmask of which upgrade types are switched
 * on, as an immutable record with a codec for item data. Each withXUpgrade call returns a copy
 * with one count raised by one, clamped to its hard cap, and that type's bit set, while
 * withEnabled and withToggled change only the mask. flagFor maps each LaserUpgradeType to one bit,
 * and withFlag and isEnabled both go through it, so the enum and the mask stay in step. The silk
 * touch and fortune steps also clear each other's bit.
 */
package com.dalmevel.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Counts are per-type install levels and enabledMask is kept apart from them, so an installed
 * upgrade can be switched off without losing its level.
 */
public record LaserUpgradeData(
        int damageUpgrades,
        int rangeUpgrades,
        int burnUpgrades,
        int lootingUpgrades,
        int collectionUpgrades,
        int silkTouchUpgrades,
        int fortuneUpgrades,
        int batteryUpgrades,
        int routingUpgrades,
        int enabledMask
) {
    /**
     * One bit per upgrade type, bit 0 for damage through bit 8 for routing; flagFor is the only
     * mapping from enum constant to bit.
     */
    private static final int DAMAGE_FLAG = 1;
    private static final int RANGE_FLAG = 1 << 1;
    private static final int BURN_FLAG = 1 << 2;
    private static final int LOOTING_FLAG = 1 << 3;
    private static final int COLLECTION_FLAG = 1 << 4;
    private static final int SILK_FLAG = 1 << 5;
    private static final int FORTUNE_FLAG = 1 << 6;
    private static final int BATTERY_FLAG = 1 << 7;
    private static final int ROUTING_FLAG = 1 << 8;
    /**
     * All nine bits set, 511; used as the starting mask for EMPTY and as the codec default, so
     * data without a mask decodes with every type on.
     */
    private static final int ALL_ENABLED_MASK =
            DAMAGE_FLAG | RANGE_FLAG | BURN_FLAG | LOOTING_FLAG | COLLECTION_FLAG
                    | SILK_FLAG | FORTUNE_FLAG | BATTERY_FLAG | ROUTING_FLAG;

    /**
     * Hard caps used both to clamp the withXUpgrade steps and as the codec's allowed ranges;
     * LaserUpgradeType.maxLevel can lower the usable level through config but never raise it past
     * these.
     */
    public static final int MAX_DAMAGE_UPGRADES = 5;
    public static final int MAX_RANGE_UPGRADES = 5;
    public static final int MAX_BURN_UPGRADES = 4;
    public static final int MAX_LOOTING_UPGRADES = 3;
    public static final int MAX_COLLECTION_UPGRADES = 1;
    public static final int MAX_SILK_TOUCH_UPGRADES = 1;
    public static final int MAX_FORTUNE_UPGRADES = 1;
    public static final int MAX_BATTERY_UPGRADES = 3;
    public static final int MAX_ROUTING_UPGRADES = 1;

    /**
     * Zero counts with every flag on, so a newly installed upgrade is active without a separate
     * toggle; the service reads it when a stack has no upgrade data.
     */
    public static final LaserUpgradeData EMPTY =
            new LaserUpgradeData(0, 0, 0, 0, 0, 0, 0, 0, 0, ALL_ENABLED_MASK);

    /**
     * The first five fields are required and the last four counts default to 0 when absent, so
     * data written without them still decodes; a count above its cap or below 0 makes decoding
     * fail, while the mask accepts any int.
     */
    public static final Codec<LaserUpgradeData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, MAX_DAMAGE_UPGRADES).fieldOf("damage_upgrades").forGetter(LaserUpgradeData::damageUpgrades),
            Codec.intRange(0, MAX_RANGE_UPGRADES).fieldOf("range_upgrades").forGetter(LaserUpgradeData::rangeUpgrades),
            Codec.intRange(0, MAX_BURN_UPGRADES).fieldOf("burn_upgrades").forGetter(LaserUpgradeData::burnUpgrades),
            Codec.intRange(0, MAX_LOOTING_UPGRADES).fieldOf("looting_upgrades").forGetter(LaserUpgradeData::lootingUpgrades),
            Codec.intRange(0, MAX_COLLECTION_UPGRADES).fieldOf("collection_upgrades").forGetter(LaserUpgradeData::collectionUpgrades),
            Codec.intRange(0, MAX_SILK_TOUCH_UPGRADES).optionalFieldOf("silk_touch_upgrades", 0).forGetter(LaserUpgradeData::silkTouchUpgrades),
            Codec.intRange(0, MAX_FORTUNE_UPGRADES).optionalFieldOf("fortune_upgrades", 0).forGetter(LaserUpgradeData::fortuneUpgrades),
            Codec.intRange(0, MAX_BATTERY_UPGRADES).optionalFieldOf("battery_upgrades", 0).forGetter(LaserUpgradeData::batteryUpgrades),
            Codec.intRange(0, MAX_ROUTING_UPGRADES).optionalFieldOf("routing_upgrades", 0).forGetter(LaserUpgradeData::routingUpgrades),
            Codec.INT.optionalFieldOf("enabled_mask", ALL_ENABLED_MASK).forGetter(LaserUpgradeData::enabledMask)
    ).apply(instance, LaserUpgradeData::new));

    /**
     * Clamps with Math.min, so at the cap the count stays 5 but the call still turns the damage
     * bit back on; each sibling step below follows the same pattern for its own field and flag.
     */
    public LaserUpgradeData withDamageUpgrade() {
        return new LaserUpgradeData(
                Math.min(MAX_DAMAGE_UPGRADES, this.damageUpgrades + 1),
                this.rangeUpgrades,
                this.burnUpgrades,
                this.lootingUpgrades,
                this.collectionUpgrades,
                this.silkTouchUpgrades,
                this.fortuneUpgrades,
                this.batteryUpgrades,
                this.routingUpgrades,
                withFlag(this.enabledMask, LaserUpgradeType.DAMAGE, true)
        );
    }

    public LaserUpgradeData withRangeUpgrade() {
        return new LaserUpgradeData(
                this.damageUpgrades,
                Math.min(MAX_RANGE_UPGRADES, this.rangeUpgrades + 1),
                this.burnUpgrades,
                this.lootingUpgrades,
                this.collectionUpgrades,
                this.silkTouchUpgrades,
                this.fortuneUpgrades,
                this.batteryUpgrades,
                this.routingUpgrades,
                withFlag(this.enabledMask, LaserUpgradeType.RANGE, true)
        );
    }

    public LaserUpgradeData withBurnUpgrade() {
        return new LaserUpgradeData(
                this.damageUpgrades,
                this.rangeUpgrades,
                Math.min(MAX_BURN_UPGRADES, this.burnUpgrades + 1),
                this.lootingUpgrades,
                this.collectionUpgrades,
                this.silkTouchUpgrades,
                this.fortuneUpgrades,
                this.batteryUpgrades,
                this.routingUpgrades,
                withFlag(this.enabledMask, LaserUpgradeType.BURN, true)
        );
    }

    public LaserUpgradeData withLootingUpgrade() {
        return new LaserUpgradeData(
                this.damageUpgrades,
                this.rangeUpgrades,
                this.burnUpgrades,
                Math.min(MAX_LOOTING_UPGRADES, this.lootingUpgrades + 1),
                this.collectionUpgrades,
                this.silkTouchUpgrades,
                this.fortuneUpgrades,
                this.batteryUpgrades,
                this.routingUpgrades,
                withFlag(this.enabledMask, LaserUpgradeType.LOOTING, true)
        );
    }

    public LaserUpgradeData withCollectionUpgrade() {
        return new LaserUpgradeData(
                this.damageUpgrades,
                this.rangeUpgrades,
                this.burnUpgrades,
                this.lootingUpgrades,
                Math.min(MAX_COLLECTION_UPGRADES, this.collectionUpgrades + 1),
                this.silkTouchUpgrades,
                this.fortuneUpgrades,
                this.batteryUpgrades,
                this.routingUpgrades,
                withFlag(this.enabledMask, LaserUpgradeType.COLLECTION, true)
        );
    }

    public LaserUpgradeData withSilkTouchUpgrade() {
        // Turning silk touch on clears fortune's bit: from 511, setting bit 5 leaves 511 and
        // clearing bit 6 (64) gives 447. The fortune count itself is kept.
        int nextMask = withFlag(this.enabledMask, LaserUpgradeType.SILK_TOUCH, true);
        nextMask = withFlag(nextMask, LaserUpgradeType.FORTUNE, false);
        return new LaserUpgradeData(
                this.damageUpgrades,
                this.rangeUpgrades,
                this.burnUpgrades,
                this.lootingUpgrades,
                this.collectionUpgrades,
                Math.min(MAX_SILK_TOUCH_UPGRADES, this.silkTouchUpgrades + 1),
                this.fortuneUpgrades,
                this.batteryUpgrades,
                this.routingUpgrades,
                nextMask
        );
    }

    public LaserUpgradeData withFortuneUpgrade() {
        // Mirror of the silk touch step: fortune's bit is set, silk touch's bit is cleared, and
        // the silk touch count is kept.
        int nextMask = withFlag(this.enabledMask, LaserUpgradeType.FORTUNE, true);
        nextMask = withFlag(nextMask, LaserUpgradeType.SILK_TOUCH, false);
        return new LaserUpgradeData(
                this.damageUpgrades,
                this.rangeUpgrades,
                this.burnUpgrades,
                this.lootingUpgrades,
                this.collectionUpgrades,
                this.silkTouchUpgrades,
                Math.min(MAX_FORTUNE_UPGRADES, this.fortuneUpgrades + 1),
                this.batteryUpgrades,
                this.routingUpgrades,
                nextMask
        );
    }

    public LaserUpgradeData withBatteryUpgrade() {
        return new LaserUpgradeData(
                this.damageUpgrades,
                this.rangeUpgrades,
                this.burnUpgrades,
                this.lootingUpgrades,
                this.collectionUpgrades,
                this.silkTouchUpgrades,
                this.fortuneUpgrades,
                Math.min(MAX_BATTERY_UPGRADES, this.batteryUpgrades + 1),
                this.routingUpgrades,
                withFlag(this.enabledMask, LaserUpgradeType.BATTERY, true)
        );
    }

    public LaserUpgradeData withRoutingUpgrade() {
        return new LaserUpgradeData(
                this.damageUpgrades,
                this.rangeUpgrades,
                this.burnUpgrades,
                this.lootingUpgrades,
                this.collectionUpgrades,
                this.silkTouchUpgrades,
                this.fortuneUpgrades,
                this.batteryUpgrades,
                Math.min(MAX_ROUTING_UPGRADES, this.routingUpgrades + 1),
                withFlag(this.enabledMask, LaserUpgradeType.ROUTING, true)
        );
    }

    /**
     * Reads the current bit and writes its inverse; counts are untouched, so toggling a type at
     * level 0 still flips its bit.
     */
    public LaserUpgradeData withToggled(LaserUpgradeType type) {
        return withEnabled(type, !isEnabled(type));
    }

    /**
     * Changes only the mask and applies no silk touch and fortune exclusion; callers that enable
     * one of them clear the other themselves.
     */
    public LaserUpgradeData withEnabled(LaserUpgradeType type, boolean enabled) {
        return new LaserUpgradeData(
                this.damageUpgrades,
                this.rangeUpgrades,
                this.burnUpgrades,
                this.lootingUpgrades,
                this.collectionUpgrades,
                this.silkTouchUpgrades,
                this.fortuneUpgrades,
                this.batteryUpgrades,
                this.routingUpgrades,
                withFlag(this.enabledMask, type, enabled)
        );
    }

    /**
     * True when the type's single bit is set in the mask, whatever its count.
     */
    public boolean isEnabled(LaserUpgradeType type) {
        int flag = flagFor(type);
        return (this.enabledMask & flag) != 0;
    }

    private static int withFlag(int mask, LaserUpgradeType type, boolean enabled) {
        int flag = flagFor(type);
        // OR sets the bit and AND with the complement clears it; for example mask 6 with BURN (4)
        // disabled gives 2.
        return enabled ? (mask | flag) : (mask & ~flag);
    }

    private static int flagFor(LaserUpgradeType type) {
        // A switch expression over the enum with no default, so adding a LaserUpgradeType constant
        // fails to compile until it gets a flag here.
        return switch (type) {
            case DAMAGE -> DAMAGE_FLAG;
            case RANGE -> RANGE_FLAG;
            case BURN -> BURN_FLAG;
            case LOOTING -> LOOTING_FLAG;
            case COLLECTION -> COLLECTION_FLAG;
            case SILK_TOUCH -> SILK_FLAG;
            case FORTUNE -> FORTUNE_FLAG;
            case BATTERY -> BATTERY_FLAG;
            case ROUTING -> ROUTING_FLAG;
        };
    }
}
