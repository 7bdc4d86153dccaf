/*
 * Server-side operations that change the upgrade data on the stack a player holds: installing
 * upgrades while spending material from the inventory, and switching an installed upgrade on or
 * off. Both read the stack's LASER_UPGRADES component, defaulting to LaserUpgradeData.EMPTY, build
 * a new value and write it back with set. Results come back as ApplyResult, carrying a count or a
 * message key. Installing or enabling silk touch or fortune turns the other off when it is
 * installed.
 */
package com.dalmevel.item;

import com.dalmevel.registry.ModDataComponents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class LaserUpgradeService {
    private LaserUpgradeService() {
    }

    /**
     * failed() is decided by applied alone, so success(0), returned after a mode switch or a
     * toggle, also reports failed() while its failureKey stays null.
     */
    public record ApplyResult(int applied, String failureKey) {
        public static ApplyResult success(int applied) {
            return new ApplyResult(applied, null);
        }

        public static ApplyResult failure(String failureKey) {
            return new ApplyResult(0, failureKey);
        }

        public boolean failed() {
            return this.applied <= 0;
        }
    }

    /**
     * Checks run in the order target, config, level, material; each failure returns a message key
     * and leaves the stack and inventory unchanged.
     */
    public static ApplyResult applyUpgrades(ServerPlayer player, InteractionHand hand, LaserUpgradeType upgradeType, int requestedAmount) {
        ItemStack laserStack = player.getItemInHand(hand);
        if (!(laserStack.getItem() instanceof LaserUpgradeableItem) || requestedAmount <= 0) {
            return ApplyResult.failure("message.dalmevel.upgrade.invalid_target");
        }

        if (!upgradeType.enabledByConfig()) {
            return ApplyResult.failure("message.dalmevel.upgrade.disabled");
        }

        LaserUpgradeData data = laserStack.getOrDefault(ModDataComponents.LASER_UPGRADES.get(), LaserUpgradeData.EMPTY);
        // Room left below the effective cap; it can be negative when the config cap is below the
        // installed level, e.g. cap 3 with level 5 gives -2.
        int maxByLevel = upgradeType.maxLevel() - upgradeType.getLevel(data);
        if (maxByLevel <= 0) {
            // At the cap, applying silk touch or fortune again still switches the active mode when
            // the other is installed, and that counts as a success with nothing applied.
            LaserUpgradeData switched = switchMutuallyExclusiveModeIfNeeded(data, upgradeType);
            if (!switched.equals(data)) {
                laserStack.set(ModDataComponents.LASER_UPGRADES.get(), switched);
                return ApplyResult.success(0);
            }
            return ApplyResult.failure("message.dalmevel.upgrade.at_max");
        }

        // In instabuild mode no material is counted and the request is the only limit; nothing is
        // consumed further down either.
        int maxByMaterial = player.getAbilities().instabuild ? requestedAmount : countMaterialInInventory(player, upgradeType.material());
        if (maxByMaterial <= 0) {
            return ApplyResult.failure("message.dalmevel.upgrade.missing_material");
        }

        // Example: a request of 64 with level 2 of cap 5 gives 3, and two matching items in the
        // inventory bring it down to 2 applied.
        int amountToApply = Math.min(requestedAmount, Math.min(maxByLevel, maxByMaterial));
        if (amountToApply <= 0) {
            return ApplyResult.failure("message.dalmevel.upgrade.blocked");
        }

        LaserUpgradeData updated = data;
        // Each applyOne raises the level by one and sets the type's flag.
        for (int i = 0; i < amountToApply; i++) {
            updated = upgradeType.applyOne(updated);
        }
        updated = switchMutuallyExclusiveModeIfNeeded(updated, upgradeType);

        // The component is written before materials are taken; consumption needs no check because
        // maxByMaterial counted at least amountToApply matching items within this same call.
        laserStack.set(ModDataComponents.LASER_UPGRADES.get(), updated);

        if (!player.getAbilities().instabuild) {
            consumeMaterialFromInventory(player, upgradeType.material(), amountToApply);
        }

        // A null player argument excludes no one, so the user hears the sound along with nearby
        // players.
        player.level().playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                SoundEvents.EXPERIENCE_ORB_PICKUP,
                SoundSource.PLAYERS,
                0.7f,
                1.25f
        );

        return ApplyResult.success(amountToApply);
    }

    public static ApplyResult toggleUpgrade(ServerPlayer player, InteractionHand hand, LaserUpgradeType upgradeType) {
        ItemStack laserStack = player.getItemInHand(hand);
        if (!(laserStack.getItem() instanceof LaserUpgradeableItem)) {
            return ApplyResult.failure("message.dalmevel.upgrade.invalid_target");
        }

        if (!upgradeType.enabledByConfig()) {
            return ApplyResult.failure("message.dalmevel.upgrade.disabled");
        }

        LaserUpgradeData data = laserStack.getOrDefault(ModDataComponents.LASER_UPGRADES.get(), LaserUpgradeData.EMPTY);
        // Only installed upgrades can be toggled; at level 0 the stack is left unchanged.
        if (upgradeType.getLevel(data) <= 0) {
            return ApplyResult.failure("message.dalmevel.upgrade.not_installed");
        }

        boolean nextEnabled = !upgradeType.isEnabledOnItem(data);
        LaserUpgradeData updated = data.withEnabled(upgradeType, nextEnabled);

        // Exclusion is enforced only when enabling; turning silk touch or fortune off leaves the
        // other's flag as it was.
        if (nextEnabled && upgradeType == LaserUpgradeType.SILK_TOUCH && LaserUpgradeType.FORTUNE.getLevel(updated) > 0) {
            updated = updated.withEnabled(LaserUpgradeType.FORTUNE, false);
        } else if (nextEnabled && upgradeType == LaserUpgradeType.FORTUNE && LaserUpgradeType.SILK_TOUCH.getLevel(updated) > 0) {
            updated = updated.withEnabled(LaserUpgradeType.SILK_TOUCH, false);
        }

        laserStack.set(ModDataComponents.LASER_UPGRADES.get(), updated);
        return ApplyResult.success(0);
    }

    /**
     * Returns a new instance whenever the other mode is installed, even when the mask is already
     * right, so applyUpgrades compares by value.
     */
    private static LaserUpgradeData switchMutuallyExclusiveModeIfNeeded(LaserUpgradeData data, LaserUpgradeType appliedType) {
        if (appliedType == LaserUpgradeType.SILK_TOUCH && LaserUpgradeType.FORTUNE.getLevel(data) > 0) {
            return data.withEnabled(LaserUpgradeType.SILK_TOUCH, true).withEnabled(LaserUpgradeType.FORTUNE, false);
        }
        if (appliedType == LaserUpgradeType.FORTUNE && LaserUpgradeType.SILK_TOUCH.getLevel(data) > 0) {
            return data.withEnabled(LaserUpgradeType.FORTUNE, true).withEnabled(LaserUpgradeType.SILK_TOUCH, false);
        }
        return data;
    }

    /**
     * Sums stack counts across every slot index of the player's inventory container.
     */
    private static int countMaterialInInventory(ServerPlayer player, Item material) {
        int total = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.is(material)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    private static void consumeMaterialFromInventory(ServerPlayer player, Item material, int amount) {
        int remaining = amount;
        // Takes from the lowest slot indices first and stops once the amount is met; if fewer
        // items exist, the rest is not taken.
        for (int slot = 0; slot < player.getInventory().getContainerSize() && remaining > 0; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.is(material) || stack.isEmpty()) {
                continue;
            }

            int used = Math.min(remaining, stack.getCount());
            stack.shrink(used);
            remaining -= used;
        }
    }
}
