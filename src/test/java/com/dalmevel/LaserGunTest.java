/*
 * Fires the laser gun, the blaster and the cannon once each at a 20-health mob straight ahead.
 * Each shot is checked for the health left, the fire ticks and the sound played. The tests also
 * check that a block in the way or too much distance makes the shot miss, that sneaking opens the
 * upgrade menu instead of firing, and the gun's tooltip lines. The shoot helper places a fresh
 * player and mob in the given world and fires once. A test that needs a second clean world builds
 * a new ServerLevel.
 */
package com.dalmevel;

import com.dalmevel.item.LaserUpgradeData;
import com.dalmevel.item.LaserUpgradeType;
import com.dalmevel.menu.LaserUpgradeMenu;
import com.dalmevel.registry.ModItems;
import com.dalmevel.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 3 and 4: the three combat lasers fire and describe themselves.
 */
class LaserGunTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own fresh level.
     */
    private final ServerLevel level = TestWorld.level();

    @Test
    void laserGunHitsForBasePlusUpgradesAndBurnsWithFireAspect() {
        // Damage 2 and burn 1 upgrades: 6 + 2 x 1.5 = 9 damage, 4 + 1 = 5 s, + 2 x 4 s Fire Aspect.
        ItemStack gun = TestWorld.stack(ModItems.LASER_GUN.get(), TestWorld.upgrades(2, 0, 1, 0, 0, 0, 0, 0, 0));
        gun.enchant(TestWorld.enchantment(Enchantments.FIRE_ASPECT), 2);
        ServerPlayer player = TestWorld.player(level, gun);
        // The mob stands 10.5 blocks out and starts at 20 health.
        LivingEntity target = TestWorld.mob(level, 10.5D);

        gun.getItem().use(level, player, InteractionHand.MAIN_HAND);

        // 20 health minus the 9 damage leaves 11.
        assertEquals(11.0F, target.getHealth());
        // 13 seconds is the 5 s of the gun plus 8 s from Fire Aspect II, at 20 ticks a second.
        assertEquals(13 * 20, target.getRemainingFireTicks());
        assertEquals(ModSounds.LASER_SHOOT.value(), level.getPlayedSounds().get(0).sound());
    }

    @Test
    void aTargetBehindABlockOrPastTheRangeIsMissedButTheShotSounds() {
        // The stone stands between the player and the target, which is 10.5 blocks out, so it
        // stops the ray first.
        level.setBlock(new BlockPos(0, 1, 5), Blocks.STONE.defaultBlockState(), 3);
        // The pair [20.0, 0] means full health and no fire, that is, a miss.
        assertEquals(List.of(20.0F, 0), shoot(level, ModItems.LASER_GUN.get(), 10.5D));
        // The gun reaches 48 blocks from the eye; this target stands 50 out.
        ServerLevel open = new ServerLevel();
        // A fresh world is used, so the stone placed above cannot be what stops this shot.
        assertEquals(List.of(20.0F, 0), shoot(open, ModItems.LASER_GUN.get(), 50.5D));

        // The firing sound still plays on both misses.
        assertEquals(ModSounds.LASER_SHOOT.value(), level.getPlayedSounds().get(0).sound());
        assertEquals(ModSounds.LASER_SHOOT.value(), open.getPlayedSounds().get(0).sound());
    }

    @Test
    void blasterAndCannonUseTheirOwnBaseValues() {
        // From 20 health, the blaster leaves 17 health and 40 fire ticks, that is, 3 damage and 2
        // s of burning.
        assertEquals(List.of(17.0F, 40), shoot(level, ModItems.LASER_BLASTER.get(), 20.5D));
        // The cannon leaves 8 health and 120 ticks, that is, 12 damage and 6 s. It fires in a new
        // world because the blaster's target is still standing at the same spot and would be hit
        // first.
        assertEquals(List.of(8.0F, 120), shoot(new ServerLevel(), ModItems.HEAVY_LASER_CANNON.get(), 20.5D));
    }

    @Test
    void sneakUseOpensTheUpgradeMenuInsteadOfFiring() {
        ServerPlayer player = TestWorld.player(level, new ItemStack(ModItems.LASER_GUN.get()));
        LivingEntity target = TestWorld.mob(level, 5.5D);
        player.setShiftKeyDown(true);

        player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);

        assertInstanceOf(LaserUpgradeMenu.class, player.containerMenu);
        // The mob is still at full health, and no sound was played, so no shot was fired.
        assertEquals(20.0F, target.getHealth());
        assertTrue(level.getPlayedSounds().isEmpty());
    }

    @Test
    void tooltipShowsStatsAndEachUpgradeInstalledOverMaxWithItsState() {
        LaserUpgradeData upgrades = TestWorld.upgrades(2, 1, 1, 0, 0, 0, 0, 0, 0).withEnabled(LaserUpgradeType.BURN, false);

        // Range 58.0 is the 48-block base plus the effect of one range upgrade. Damage 9.0 is 6 +
        // 2 x 1.5. The gun lists six upgrade kinds in a fixed order, each as its count over its
        // max.
        List<String> lines = TestWorld.tooltip(TestWorld.stack(ModItems.LASER_GUN.get(), upgrades));

        // The switched-off burn upgrade counts for nothing: burn stays at the base 4 s.
        assertEquals(List.of("Stats", "Range: 58.0", "Damage: 9.0", "Burn: 4 s", "Upgrades",
            "Damage: 2/5 (on)", "Range: 1/5 (on)", "Burn: 1/4 (off)", "Looting: 0/3 (on)",
            "Collection: 0/1 (on)", "Routing: 0/1 (on)"), lines);
    }

    /**
     * The target's health and fire ticks after one shot at it from the given distance.
     */
    private static List<Object> shoot(ServerLevel world, Item laser, double targetZ) {
        // A new player and a single mob are used, so the returned health and fire ticks come from
        // this one shot only.
        ServerPlayer player = TestWorld.player(world, new ItemStack(laser));
        LivingEntity target = TestWorld.mob(world, targetZ);
        laser.use(world, player, InteractionHand.MAIN_HAND);
        return List.of(target.getHealth(), target.getRemainingFireTicks());
    }
}
