/*
 * Fires the mining laser from a player at (0.5, 0, 0.5) at the block at TARGET and checks the
 * results. These cover which blocks are mined, what drops, what energy and heat a shot costs, how
 * heat cools and locks the laser, how collection and routing move items, the tooltip and the
 * energy capability. Energy lives in the stack's MINING_ENERGY component, and heat with its last
 * tick lives in MINING_RUNTIME. Each test works in the level field or in new ServerLevel
 * instances, so blocks and item entities from one shot do not mix with another's. The helpers fire
 * with a new player, test whether a block at TARGET is mined at a given damage count, and list
 * item types lying near the origin.
 */
package com.dalmevel;

import com.dalmevel.item.LaserUpgradeData;
import com.dalmevel.item.LaserUpgradeType;
import com.dalmevel.item.MiningLaserRuntimeData;
import com.dalmevel.registry.ModDataComponents;
import com.dalmevel.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 5, 6 and 7: the mining laser mines, describes itself and holds energy. The player stands
 * at (0.5, 0, 0.5) looking south, so the beam strikes the north face of the block at (0, 1, 3).
 */
class MiningLaserTest {
    /**
     * TARGET lies three blocks south of the player, which makes it the first block the beam meets.
     */
    private static final BlockPos TARGET = new BlockPos(0, 1, 3);

    /**
     * JUnit builds a new instance for each test, so this level starts empty every time.
     */
    private final ServerLevel level = TestWorld.level();

    @Test
    void minesOneBlockWithoutUpgradesAndMoreIntoTheWallWithDamageUpgrades() {
        // Fills a five-block column of stone from TARGET at z 3 to z 7.
        for (int z = 3; z <= 7; z++) {
            level.setBlock(new BlockPos(0, 1, z), Blocks.STONE.defaultBlockState(), 3);
        }
        // This laser has no upgrades, so it mines only the block it strikes.
        ItemStack laser = fire(new ItemStack(ModItems.MINING_LASER.get()));

        assertTrue(level.getBlockState(TARGET).isAir());
        assertFalse(level.getBlockState(TARGET.relative(Direction.SOUTH, 1)).isAir());
        // Stone drops cobblestone. With no collection upgrade, the drop stays on the ground.
        assertEquals(List.of(Items.COBBLESTONE), droppedItems());
        // 20000 FE less 260 per shot and 130 per block; 12 heat per shot and 5.5 per block.
        assertEquals(19610, laser.get(ModDataComponents.MINING_ENERGY.get()));
        assertEquals(17.5F, laser.get(ModDataComponents.MINING_RUNTIME.get()).heat());

        // Damage 4 gives 1 + 4 / 2 = 3 blocks, from the one struck on into the wall.
        fire(TestWorld.stack(ModItems.MINING_LASER.get(), TestWorld.upgrades(4, 0, 0, 0, 0, 0, 0, 0, 0)));
        assertTrue(level.getBlockState(new BlockPos(0, 1, 6)).isAir());
        assertFalse(level.getBlockState(new BlockPos(0, 1, 7)).isAir());
    }

    @Test
    void blocksAboveTheTierOrHarderThanTheMiningPowerStay() {
        // Each call builds its own world, with only the block at TARGET and a laser at the given
        // damage count, so the five checks do not affect each other.
        assertFalse(mines(Blocks.DIAMOND_ORE, 1), "diamond ore needs damage 2, the iron tier");
        assertTrue(mines(Blocks.DIAMOND_ORE, 2));
        assertFalse(mines(Blocks.OBSIDIAN, 4), "obsidian's hardness 50 is over damage 4's power 45");
        assertTrue(mines(Blocks.OBSIDIAN, 5));
        assertFalse(mines(Blocks.BEDROCK, 5), "bedrock is unbreakable");
    }

    @Test
    void silkTouchGivesTheBlockItselfAndFortuneMoreDrops() {
        // Diamond ore needs damage 2 to be mined at all.
        level.setBlock(TARGET, Blocks.DIAMOND_ORE.defaultBlockState(), 3);
        // Silk touch is installed with damage 2.
        fire(TestWorld.stack(ModItems.MINING_LASER.get(), TestWorld.upgrades(2, 0, 0, 0, 0, 1, 0, 0, 0)));
        // Silk touch drops only the ore block itself.
        assertEquals(List.of(Items.DIAMOND_ORE), droppedItems());

        // Fortune at damage 2 is level min(3, 1 + 2 / 2) = 2: one diamond and two more.
        ServerLevel other = new ServerLevel();
        other.setBlock(TARGET, Blocks.DIAMOND_ORE.defaultBlockState(), 3);
        ItemStack laser = TestWorld.stack(ModItems.MINING_LASER.get(), TestWorld.upgrades(2, 0, 0, 0, 0, 0, 1, 0, 0));
        laser.getItem().use(other, TestWorld.player(other, laser), InteractionHand.MAIN_HAND);
        // The search is limited to the box of TARGET, where the ore's drop falls.
        ItemEntity drop = other.getEntitiesOfClass(ItemEntity.class, new AABB(TARGET)).get(0);
        assertEquals(3, drop.getItem().getCount());
        assertTrue(drop.getItem().is(Items.DIAMOND));
    }

    @Test
    void shortEnergyTakesOneRedstoneAndStillShortRefusesTheShot() {
        // A stone target makes the shot cost 260 FE plus 130 FE for the block, 390 in all.
        level.setBlock(TARGET, Blocks.STONE.defaultBlockState(), 3);
        ItemStack laser = new ItemStack(ModItems.MINING_LASER.get());
        // The laser holds 100 FE, well under the 390 the shot needs.
        laser.set(ModDataComponents.MINING_ENERGY.get(), 100);
        ServerPlayer player = TestWorld.player(level, laser);
        // Two redstone sit in inventory slot 5.
        player.getInventory().setItem(5, new ItemStack(Items.REDSTONE, 2));

        laser.getItem().use(level, player, InteractionHand.MAIN_HAND);
        // 100 + 5000 from one redstone, less the 390 shot.
        assertEquals(4710, laser.get(ModDataComponents.MINING_ENERGY.get()));
        // Only one redstone was used, since 5100 FE was enough for the shot.
        assertEquals(1, player.getInventory().getItem(5).getCount());

        // This second laser is just as short of energy, but its player has no redstone.
        ItemStack empty = new ItemStack(ModItems.MINING_LASER.get());
        empty.set(ModDataComponents.MINING_ENERGY.get(), 100);
        // The stone is placed again, because the first shot mined it.
        level.setBlock(TARGET, Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer poor = TestWorld.player(level, empty);
        empty.getItem().use(level, poor, InteractionHand.MAIN_HAND);
        assertEquals(List.of("Not enough energy."), TestWorld.messages(poor));
        assertFalse(level.getBlockState(TARGET).isAir());
        // A refused shot takes no energy at all.
        assertEquals(100, empty.get(ModDataComponents.MINING_ENERGY.get()));
    }

    @Test
    void heatCoolsOverTimeAndAnOverheatSetsTheCooldownAndTheLockHeat() {
        ItemStack laser = new ItemStack(ModItems.MINING_LASER.get());
        ServerPlayer player = TestWorld.player(level, laser);
        // The runtime's last tick is 0, so at game time 10 the laser has cooled for 10 ticks.
        level.setGameTime(10);

        // 50 heat cools 2.2 a tick for 10 ticks to 28; a shot at nothing adds 12.
        laser.set(ModDataComponents.MINING_RUNTIME.get(), new MiningLaserRuntimeData(20000, 50.0F, 0L));
        // Nothing stands at TARGET in this level, so the shot adds no heat for a block.
        laser.getItem().use(level, player, InteractionHand.MAIN_HAND);
        // The tolerance is there because 2.2 x 10 and the sums after it are not exact in float.
        assertEquals(40.0F, laser.get(ModDataComponents.MINING_RUNTIME.get()).heat(), 1.0E-4F);
        // 40 heat is under the maximum, so no cooldown is set.
        assertFalse(player.getCooldowns().isOnCooldown(laser));

        // 90 + 12 passes the maximum of 100: cooldown, and the heat drops to the lock value 85.
        laser.set(ModDataComponents.MINING_RUNTIME.get(), new MiningLaserRuntimeData(20000, 90.0F, 10L));
        laser.getItem().use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(85.0F, laser.get(ModDataComponents.MINING_RUNTIME.get()).heat());
        assertTrue(player.getCooldowns().isOnCooldown(laser));

        // Already at the maximum, the shot is refused and nothing is mined.
        level.setBlock(TARGET, Blocks.STONE.defaultBlockState(), 3);
        // The heat already sits at the maximum of 100.
        laser.set(ModDataComponents.MINING_RUNTIME.get(), new MiningLaserRuntimeData(20000, 100.0F, 10L));
        laser.getItem().use(level, player, InteractionHand.MAIN_HAND);
        assertFalse(level.getBlockState(TARGET).isAir());
        // The last sound played is fire going out, which marks the refused shot.
        assertEquals(SoundEvents.FIRE_EXTINGUISH, level.getPlayedSounds().get(level.getPlayedSounds().size() - 1).sound());
    }

    @Test
    void collectionPicksUpDropsAndNearbyItemsThenRoutesThemToTheEnderChest() {
        level.setBlock(TARGET, Blocks.STONE.defaultBlockState(), 3);
        // Five loose quartz lie at (2, 0, 2), near the player and away from TARGET.
        level.addFreshEntity(new ItemEntity(level, 2.0D, 0.0D, 2.0D, new ItemStack(Items.QUARTZ, 5)));
        // Only the collection count is set.
        ItemStack laser = TestWorld.stack(ModItems.MINING_LASER.get(), TestWorld.upgrades(0, 0, 0, 0, 1, 0, 0, 0, 0));
        ServerPlayer player = TestWorld.player(level, laser);

        laser.getItem().use(level, player, InteractionHand.MAIN_HAND);

        // Slot 0 holds the laser. The mined cobblestone goes in first, to slot 1, and the
        // picked-up quartz follows in slot 2.
        assertTrue(player.getInventory().getItem(1).is(Items.COBBLESTONE));
        assertEquals(5, player.getInventory().getItem(2).getCount());
        // Nothing is left lying on the ground.
        assertEquals(List.of(), droppedItems());

        // With routing and a full inventory, both go on into the ender chest.
        ServerLevel other = new ServerLevel();
        other.setBlock(TARGET, Blocks.STONE.defaultBlockState(), 3);
        other.addFreshEntity(new ItemEntity(other, 2.0D, 0.0D, 2.0D, new ItemStack(Items.QUARTZ, 5)));
        ItemStack routed = TestWorld.stack(ModItems.MINING_LASER.get(), TestWorld.upgrades(0, 0, 0, 0, 1, 0, 0, 0, 1));
        ServerPlayer full = TestWorld.player(other, routed);
        // Slots 1 to 35 are filled, leaving the main inventory no room.
        for (int slot = 1; slot < 36; slot++) {
            full.getInventory().setItem(slot, new ItemStack(Items.HOPPER, 64));
        }
        routed.getItem().use(other, full, InteractionHand.MAIN_HAND);
        // Both items land in the ender chest in the same order: the cobblestone first, then the
        // quartz.
        assertTrue(full.getEnderChestInventory().getItem(0).is(Items.COBBLESTONE));
        assertTrue(full.getEnderChestInventory().getItem(1).is(Items.QUARTZ));
    }

    @Test
    void tooltipShowsRangeBlocksPowerEnergyHeatAndEightUpgradeLines() {
        // The counts are damage 2, range 1, silk touch 1, fortune 1 and battery 1, with silk touch
        // switched off.
        LaserUpgradeData upgrades = TestWorld.upgrades(2, 1, 0, 0, 0, 1, 1, 1, 0).withEnabled(LaserUpgradeType.SILK_TOUCH, false);
        ItemStack laser = TestWorld.stack(ModItems.MINING_LASER.get(), upgrades);
        laser.set(ModDataComponents.MINING_ENERGY.get(), 1234);
        laser.set(ModDataComponents.MINING_RUNTIME.get(), new MiningLaserRuntimeData(1234, 42.5F, 0L));

        // Blocks per shot is 1 + 2 / 2 = 2. The capacity of 40000 is the 20000 base plus 20000 for
        // one battery. Energy and heat come from the two components set above. There are eight
        // upgrade lines, with no burn line.
        assertEquals(List.of("Stats", "Range: 36.0", "Blocks per shot: 2", "Mining power: 12.0",
            "Energy: 1234 / 40000 FE", "Heat: 42.5 / 100.0", "Upgrades",
            "Damage: 2/5 (on)", "Range: 1/5 (on)", "Looting: 0/3 (on)", "Collection: 0/1 (on)",
            "Silk Touch: 1/1 (off)", "Fortune: 1/1 (on)", "Battery: 1/3 (on)", "Routing: 0/1 (on)"),
            TestWorld.tooltip(laser));
    }

    @Test
    void energyCapabilityFollowsEffectiveBatteriesAndKeepsEnergyInMiningEnergy() {
        ItemStack laser = TestWorld.stack(ModItems.MINING_LASER.get(), TestWorld.upgrades(0, 0, 0, 0, 0, 0, 0, 2, 0));
        EnergyHandler handler = Capabilities.Energy.ITEM.getCapability(laser, ItemAccess.forStack(laser));
        // The capacity is the 20000 base plus 2 x 20000 for the two batteries.
        assertEquals(60000, handler.getCapacityAsInt());

        // All 500 FE go in, since that is far under the capacity.
        assertEquals(500, handler.insert(500));
        assertEquals(200, handler.extract(200));
        // The handler stores what it holds in MINING_ENERGY: 500 in less 200 out leaves 300.
        assertEquals(300, laser.get(ModDataComponents.MINING_ENERGY.get()));

        laser.set(ModDataComponents.LASER_UPGRADES.get(), laser.get(ModDataComponents.LASER_UPGRADES.get()).withEnabled(LaserUpgradeType.BATTERY, false));
        // A new capability is fetched after the change, and switching the batteries off brings the
        // capacity back to the 20000 base.
        assertEquals(20000, Capabilities.Energy.ITEM.getCapability(laser, ItemAccess.forStack(laser)).getCapacityAsInt());
    }

    private ItemStack fire(ItemStack laser) {
        // Each call uses a new player that holds the given stack.
        laser.getItem().use(level, TestWorld.player(level, laser), InteractionHand.MAIN_HAND);
        // The stack itself is returned, so the caller can read its energy and heat components.
        return laser;
    }

    private boolean mines(Block block, int damageLevel) {
        // A fresh world holds only the block at TARGET, so the helper returns true only if this
        // single shot mined it.
        ServerLevel world = new ServerLevel();
        world.setBlock(TARGET, block.defaultBlockState(), 3);
        ItemStack laser = TestWorld.stack(ModItems.MINING_LASER.get(), TestWorld.upgrades(damageLevel, 0, 0, 0, 0, 0, 0, 0, 0));
        laser.getItem().use(world, TestWorld.player(world, laser), InteractionHand.MAIN_HAND);
        return world.getBlockState(TARGET).isAir();
    }

    private List<Item> droppedItems() {
        // Only the item types of the dropped stacks are kept, not their counts.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-10, -10, -10, 10, 10, 10)).stream()
            .map(entity -> entity.getItem().getItem()).toList();
    }
}
