/*
 * A hitscan laser weapon whose base range, damage and burn time come from config values chosen by
 * a profile string, plus per-upgrade bonuses read from the stack's LASER_UPGRADES component. use
 * either opens the upgrade menu when sneaking or, on the server, fires a LaserBeam, damages and
 * ignites the entity hit, and plays the firing sound. appendHoverText shows the same computed
 * stats and one line per upgrade type. Both paths compute range, damage and burn with the same
 * formulas, so changing one without the other makes the tooltip disagree with combat.
 */
package com.dalmevel.item;

import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.registry.ModDataComponents;
import com.dalmevel.util.LaserBeam;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class LaserGunItem extends Item implements LaserUpgradeableItem {
    /**
     * Picks the config set: "laser_blaster" and "heavy_laser_cannon" have their own values, and
     * any other string falls back to the plain gun values.
     */
    private final String profile;
    private final double range;
    private final float damage;
    /**
     * Beam colour handed to LaserBeam.fire on each shot.
     */
    private final int color;
    private final int igniteSeconds;
    /**
     * Held as a Holder and resolved through value() only when a shot plays.
     */
    private final Holder<SoundEvent> fireSound;

    public LaserGunItem(
            Properties properties,
            String profile,
            double range,
            float damage,
            int color,
            int igniteSeconds,
            Holder<SoundEvent> fireSound
    ) {
        super(properties);
        this.profile = profile;
        this.range = range;
        this.damage = damage;
        this.color = color;
        this.igniteSeconds = igniteSeconds;
        this.fireSound = fireSound;
    }

    /**
     * Stat lines use effective levels, while modifier lines show installed levels with an on/off
     * state from isEnabledOnItem, so the two can differ for the same upgrade.
     */
    @Override
    public void appendHoverText(
            ItemStack stack,
            TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> tooltipAdder,
            TooltipFlag tooltipFlag
    ) {
        LaserUpgradeData upgrades = stack.getOrDefault(ModDataComponents.LASER_UPGRADES.get(), LaserUpgradeData.EMPTY);
        int rangeUpgrades = LaserUpgradeType.RANGE.getEffectiveLevel(upgrades);
        int damageUpgrades = LaserUpgradeType.DAMAGE.getEffectiveLevel(upgrades);
        int burnUpgrades = LaserUpgradeType.BURN.getEffectiveLevel(upgrades);
        int damageInstalled = LaserUpgradeType.DAMAGE.getLevel(upgrades);
        int rangeInstalled = LaserUpgradeType.RANGE.getLevel(upgrades);
        int burnInstalled = LaserUpgradeType.BURN.getLevel(upgrades);
        int lootingInstalled = LaserUpgradeType.LOOTING.getLevel(upgrades);
        int collectionInstalled = LaserUpgradeType.COLLECTION.getLevel(upgrades);
        int routingInstalled = LaserUpgradeType.ROUTING.getLevel(upgrades);

        // Example: a base range of 32 with 2 effective range upgrades at 8 each gives 48, shown as
        // "48.0".
        double effectiveRange = configuredBaseRange() + rangeUpgrades * DalmeVelConfig.COMBAT_RANGE_PER_UPGRADE.get();
        float effectiveDamage = (float) (configuredBaseDamage() + damageUpgrades * DalmeVelConfig.COMBAT_DAMAGE_PER_UPGRADE.get());
        // Burn stays in whole seconds: a base of 0 plus 3 upgrades at 2 each gives 6.
        int effectiveBurnSeconds = configuredBaseBurnSeconds() + (burnUpgrades * DalmeVelConfig.COMBAT_BURN_PER_UPGRADE.get());

        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.section.stats").withStyle(ChatFormatting.GOLD));
        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.stat.range", fmt1(effectiveRange)).withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.stat.damage", fmt1(effectiveDamage)).withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.stat.burn", effectiveBurnSeconds).withStyle(ChatFormatting.GRAY));

        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.section.modifiers").withStyle(ChatFormatting.AQUA));
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.DAMAGE, damageInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.RANGE, rangeInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.BURN, burnInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.LOOTING, lootingInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.COLLECTION, collectionInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.ROUTING, routingInstalled);
        // The super call comes last, so the vanilla tooltip lines follow the mod's lines.
        super.appendHoverText(stack, context, display, tooltipAdder, tooltipFlag);
    }

    /**
     * Reports SUCCESS on both sides whether or not anything is hit; sneaking opens the upgrade
     * menu instead of firing.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack heldStack = player.getItemInHand(hand);
        if (player.isShiftKeyDown()) {
            LaserUpgradeMenuHelper.open(level, player, hand);
            return InteractionResult.SUCCESS;
        }
        // Beam, damage and sound happen only on the server; the client just returns SUCCESS.
        if (level instanceof ServerLevel serverLevel) {
            LaserUpgradeData upgrades = heldStack.getOrDefault(ModDataComponents.LASER_UPGRADES.get(), LaserUpgradeData.EMPTY);
            int rangeUpgrades = LaserUpgradeType.RANGE.getEffectiveLevel(upgrades);
            int damageUpgrades = LaserUpgradeType.DAMAGE.getEffectiveLevel(upgrades);
            int burnUpgrades = LaserUpgradeType.BURN.getEffectiveLevel(upgrades);

            double effectiveRange = configuredBaseRange() + rangeUpgrades * DalmeVelConfig.COMBAT_RANGE_PER_UPGRADE.get();
            float effectiveDamage = (float) (configuredBaseDamage() + damageUpgrades * DalmeVelConfig.COMBAT_DAMAGE_PER_UPGRADE.get());
            int effectiveBurnSeconds = configuredBaseBurnSeconds() + (burnUpgrades * DalmeVelConfig.COMBAT_BURN_PER_UPGRADE.get());

            LivingEntity target = LaserBeam.fire(serverLevel, player, effectiveRange, color);
            // A null target means no living entity was hit, so only the sound below plays.
            if (target != null) {
                // Uses the stack's own damage source and falls back to a plain player attack when
                // the item supplies none.
                DamageSource source = heldStack.getDamageSource(player,
                        () -> player.damageSources().playerAttack(player));

                // Lets the weapon's enchantments adjust the configured damage before it is dealt.
                float enchantedDamage = EnchantmentHelper.modifyDamage(serverLevel, heldStack, target, source, effectiveDamage);
                // When the hit is rejected, post-attack effects and Fire Aspect are skipped, but
                // the weapon's own burn still ignites the target in the else branch.
                boolean damaged = target.hurtServer(serverLevel, source, enchantedDamage);
                if (damaged) {
                    EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, target, source, heldStack);
                    // Each Fire Aspect level adds four seconds of burning
                    int fireAspect = getEnchantmentLevel(serverLevel, heldStack, Enchantments.FIRE_ASPECT);
                    // Example: 5 seconds of base burn with Fire Aspect II gives 5 + 2 × 4 = 13
                    // seconds.
                    int totalBurnSeconds = effectiveBurnSeconds + (fireAspect * 4);
                    if (totalBurnSeconds > 0) {
                        target.igniteForSeconds(totalBurnSeconds);
                    }
                } else if (effectiveBurnSeconds > 0) {
                    target.igniteForSeconds(effectiveBurnSeconds);
                }
            }

            // A null player argument makes the server play the sound to everyone nearby, the
            // shooter included.
            level.playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    fireSound.value(),
                    SoundSource.PLAYERS,
                    0.9f,
                    1.0f
            );
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Resolves an enchantment through the level's registry and gives 0 when the key is not
     * registered or the weapon lacks it.
     */
    private static int getEnchantmentLevel(ServerLevel level, ItemStack weapon, ResourceKey<Enchantment> enchantmentKey) {
        HolderLookup.RegistryLookup<Enchantment> lookup = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        return lookup.get(enchantmentKey)
                .map(weapon::getEnchantmentLevel)
                .orElse(0);
    }

    /**
     * Range, damage and burn each switch on the same profile strings, so a new profile needs a
     * case in all three or it silently gets gun values.
     */
    private double configuredBaseRange() {
        return switch (profile) {
            case "laser_blaster" -> DalmeVelConfig.COMBAT_BLASTER_BASE_RANGE.get();
            case "heavy_laser_cannon" -> DalmeVelConfig.COMBAT_CANNON_BASE_RANGE.get();
            default -> DalmeVelConfig.COMBAT_GUN_BASE_RANGE.get();
        };
    }

    private double configuredBaseDamage() {
        return switch (profile) {
            case "laser_blaster" -> DalmeVelConfig.COMBAT_BLASTER_BASE_DAMAGE.get();
            case "heavy_laser_cannon" -> DalmeVelConfig.COMBAT_CANNON_BASE_DAMAGE.get();
            default -> DalmeVelConfig.COMBAT_GUN_BASE_DAMAGE.get();
        };
    }

    private int configuredBaseBurnSeconds() {
        return switch (profile) {
            case "laser_blaster" -> DalmeVelConfig.COMBAT_BLASTER_BASE_BURN.get();
            case "heavy_laser_cannon" -> DalmeVelConfig.COMBAT_CANNON_BASE_BURN.get();
            default -> DalmeVelConfig.COMBAT_GUN_BASE_BURN.get();
        };
    }

    /**
     * Colour rule: dark gray when nothing is installed, green when installed and enabled, yellow
     * when installed but switched off; the state word follows only the enabled flag.
     */
    private static void addUpgradeLine(
            Consumer<Component> tooltipAdder,
            LaserUpgradeData data,
            LaserUpgradeType type,
            int installedLevel
    ) {
        boolean enabled = type.isEnabledOnItem(data);
        ChatFormatting color = installedLevel <= 0
                ? ChatFormatting.DARK_GRAY
                : (enabled ? ChatFormatting.GREEN : ChatFormatting.YELLOW);
        String stateKey = enabled ? "tooltip.dalmevel.state.on" : "tooltip.dalmevel.state.off";

        tooltipAdder.accept(Component.translatable(
                "tooltip.dalmevel.modifier.level_state",
                type.label(),
                installedLevel,
                type.maxLevel(),
                Component.translatable(stateKey)
        ).withStyle(color));
    }

    /**
     * Locale.ROOT keeps the decimal separator a dot whatever the system locale; 12.345 becomes
     * "12.3".
     */
    private static String fmt1(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
