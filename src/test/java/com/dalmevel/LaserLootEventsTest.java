/*
 * Kills a mob that drops 2 rotten flesh and 1 diamond, then checks what ends up on the ground. The
 * outcome depends on the killer's held item, the damage source, the loot duplication config and
 * the collection and routing upgrades. The config entries are static and shared, so each test's
 * changes are set back after it to 0.12, 0.04 and 0.9. The ground helper lists item entities
 * within 10 blocks of the origin as count-and-key strings, so the assertions see each separate
 * stack.
 */
package com.dalmevel;

import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.registry.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Job 14: the drops of a mob killed by a player holding an upgraded laser.
 */
class LaserLootEventsTest {
    private final ServerLevel level = TestWorld.level();

    @AfterEach
    void resetConfig() {
        // Runs after every test, so a chance or cap set in one test never carries into the next
        // one.
        DalmeVelConfig.LOOT_DUPLICATION_CHANCE_PER_UPGRADE.set(0.12D);
        DalmeVelConfig.LOOT_DUPLICATION_CHANCE_PER_LOOTING.set(0.04D);
        DalmeVelConfig.LOOT_DUPLICATION_CHANCE_MAX.set(0.9D);
    }

    @Test
    void aCertainChanceAddsOneItemToEachDropAndTheCapLimitsIt() {
        // No chance from the upgrade itself, a certain one from Looting I, under a cap of 1.
        DalmeVelConfig.LOOT_DUPLICATION_CHANCE_PER_UPGRADE.set(0.0D);
        DalmeVelConfig.LOOT_DUPLICATION_CHANCE_PER_LOOTING.set(1.0D);
        DalmeVelConfig.LOOT_DUPLICATION_CHANCE_MAX.set(1.0D);
        ItemStack gun = TestWorld.stack(ModItems.LASER_GUN.get(), TestWorld.upgrades(0, 0, 0, 1, 0, 0, 0, 0, 0));
        // With the per-upgrade chance at 0, the chance is 1 x 1.0 from Looting I, and the cap of 1
        // leaves it at a certain 1.
        gun.enchant(TestWorld.enchantment(Enchantments.LOOTING), 1);
        ServerPlayer player = TestWorld.player(level, gun);

        kill(player.damageSources().playerAttack(player));
        // The two original stacks stay as they are. Each gains one extra item as a separate stack
        // of 1, even the 2-flesh stack.
        assertEquals(List.of("2 item.minecraft.rotten_flesh", "1 item.minecraft.diamond",
            "1 item.minecraft.rotten_flesh", "1 item.minecraft.diamond"), ground());

        // A cap of 0 wins over the certain chance, so nothing is added.
        DalmeVelConfig.LOOT_DUPLICATION_CHANCE_MAX.set(0.0D);
        // A new world is used, so the drops from the first kill are not counted.
        ServerLevel capped = new ServerLevel();
        ServerPlayer other = TestWorld.player(capped, gun);
        killIn(capped, other.damageSources().playerAttack(other));
        // Only the two original stacks are on the ground.
        assertEquals(2, capped.getEntitiesOfClass(ItemEntity.class, around()).size());
    }

    @Test
    void collectedDropsAreRoutedToTheEnderChestAndWhatFindsNoRoomStaysOnTheGround() {
        // The collection and routing counts are set.
        ItemStack gun = TestWorld.stack(ModItems.LASER_GUN.get(), TestWorld.upgrades(0, 0, 0, 0, 1, 0, 0, 0, 1));
        ServerPlayer player = TestWorld.player(level, gun);
        // Slot 0 holds the gun, and hoppers fill slots 1 to 35, so the 36-slot main inventory has
        // no room left.
        for (int slot = 1; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.HOPPER, 64));
        }
        // The inventory is full and the ender chest has room for one more rotten flesh only.
        for (int slot = 0; slot < 26; slot++) {
            player.getEnderChestInventory().setItem(slot, new ItemStack(Items.HOPPER, 64));
        }
        // The last ender chest slot holds 63 of the 64 flesh it can take.
        player.getEnderChestInventory().setItem(26, new ItemStack(Items.ROTTEN_FLESH, 63));

        kill(player.damageSources().playerAttack(player));

        // One flesh was routed into the ender chest, filling its last slot.
        assertEquals(64, player.getEnderChestInventory().getItem(26).getCount());
        // The second flesh and the diamond found no room, so they stay on the ground.
        assertEquals(List.of("1 item.minecraft.rotten_flesh", "1 item.minecraft.diamond"), ground());
    }

    @Test
    void aKillWithAnotherItemOrByNoPlayerKeepsItsDrops() {
        // With the chance per upgrade at 1, a looting upgrade would always add items if it
        // applied.
        DalmeVelConfig.LOOT_DUPLICATION_CHANCE_PER_UPGRADE.set(1.0D);
        // A sword kill leaves the drops as they are.
        ServerPlayer player = TestWorld.player(level, new ItemStack(ModItems.LASER_SWORD.get()));
        kill(player.damageSources().playerAttack(player));
        player.setItemInHand(InteractionHand.MAIN_HAND,
            TestWorld.stack(ModItems.LASER_GUN.get(), TestWorld.upgrades(0, 0, 0, 3, 1, 0, 0, 0, 0)));
        // The generic source names no player as killer.
        kill(player.damageSources().generic());

        // Both kills drop their stacks unchanged: nothing is doubled and nothing is collected.
        assertEquals(List.of("2 item.minecraft.rotten_flesh", "1 item.minecraft.diamond",
            "2 item.minecraft.rotten_flesh", "1 item.minecraft.diamond"), ground());
    }

    private void kill(DamageSource source) {
        killIn(level, source);
    }

    private static void killIn(ServerLevel world, DamageSource source) {
        // The mob stands 3 blocks out and carries two loot stacks, and 100 damage kills it in one
        // hit.
        LivingEntity mob = TestWorld.mob(world, 3.0D);
        mob.setDeathLoot(new ItemStack(Items.ROTTEN_FLESH, 2), new ItemStack(Items.DIAMOND));
        mob.hurtServer(world, source, 100.0F);
    }

    private List<String> ground() {
        // ItemStack's toString gives the count and the translation key, so stacks with the same
        // item stay told apart.
        return level.getEntitiesOfClass(ItemEntity.class, around()).stream().map(entity -> entity.getItem().toString()).toList();
    }

    private static AABB around() {
        return new AABB(-10, -10, -10, 10, 10, 10);
    }
}
