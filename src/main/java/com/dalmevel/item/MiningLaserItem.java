/*
 * Implements a handheld mining laser. On a server-side use it casts a ray along the player's view,
 * breaks a straight column of blocks into the struck surface, and rolls their drops with an
 * enchanted diamond pickaxe. The drops are either popped into the world or routed into the
 * player's inventory. Energy and heat are kept on the stack in two data components, a runtime
 * record and a separate energy integer. Each shot cools the stored heat by elapsed ticks,
 * reconciles energy, may burn one redstone, then charges cost and heat. The tooltip derives the
 * same stats with the same helpers so that both paths agree.
 */
package com.dalmevel.item;

import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.registry.ModDataComponents;
import com.dalmevel.util.LaserBeam;
import com.dalmevel.util.LaserLootRouting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Instances differ only in base range, beam color and fire sound; every upgrade effect is read
 * from the stack's components at use time.
 */
public class MiningLaserItem extends Item implements LaserUpgradeableItem {
    /**
     * Base reach in blocks; range upgrades add to it in both the tooltip and use().
     */
    private final double range;
    /**
     * Packed 0xRRGGBB base beam color that dynamicBeamColor tints per shot.
     */
    private final int color;
    private final Holder<SoundEvent> fireSound;

    public MiningLaserItem(Properties properties, double range, int color, Holder<SoundEvent> fireSound) {
        super(properties);
        this.range = range;
        this.color = color;
        this.fireSound = fireSound;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        // A stack without the component falls back to EMPTY, so every modifier line shows level 0.
        LaserUpgradeData upgrades = stack.getOrDefault(ModDataComponents.LASER_UPGRADES.get(), LaserUpgradeData.EMPTY);

        // Stats are derived from effective levels, while the modifier lines below show installed
        // levels from getLevel; the two are read separately and may differ.
        int damageLevel = LaserUpgradeType.DAMAGE.getEffectiveLevel(upgrades);
        int rangeLevel = LaserUpgradeType.RANGE.getEffectiveLevel(upgrades);
        int batteryLevel = LaserUpgradeType.BATTERY.getEffectiveLevel(upgrades);

        int damageInstalled = LaserUpgradeType.DAMAGE.getLevel(upgrades);
        int rangeInstalled = LaserUpgradeType.RANGE.getLevel(upgrades);
        int lootingInstalled = LaserUpgradeType.LOOTING.getLevel(upgrades);
        int collectionInstalled = LaserUpgradeType.COLLECTION.getLevel(upgrades);
        int silkTouchInstalled = LaserUpgradeType.SILK_TOUCH.getLevel(upgrades);
        int fortuneInstalled = LaserUpgradeType.FORTUNE.getLevel(upgrades);
        int batteryInstalled = LaserUpgradeType.BATTERY.getLevel(upgrades);
        int routingInstalled = LaserUpgradeType.ROUTING.getLevel(upgrades);

        // For example, a base range of 20 with 2 range upgrades at 4 per upgrade shows 28.0.
        double effectiveRange = range + (rangeLevel * DalmeVelConfig.MINING_RANGE_PER_UPGRADE.get());
        // Integer division, with the divisor floored at 1 so a zero setting cannot divide by zero;
        // for example, damage 5 with divisor 2 gives 1 + 2 = 3 blocks.
        int blocksPerShot = 1 + (damageLevel / Math.max(1, DalmeVelConfig.MINING_BLOCKS_PER_SHOT_DIVISOR.get()));
        float miningPower = miningPowerForLevel(damageLevel);
        int maxEnergy = getCapacity(batteryLevel);
        // Missing energy reads as full capacity, and a missing runtime is built from that energy.
        // Heat is shown as stored at the last use, without the elapsed-time cooling that use()
        // applies.
        int energy = stack.getOrDefault(ModDataComponents.MINING_ENERGY.get(), maxEnergy);
        MiningLaserRuntimeData runtime = stack.getOrDefault(ModDataComponents.MINING_RUNTIME.get(), new MiningLaserRuntimeData(energy, 0f, 0L));
        float heat = runtime.heat();

        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.section.stats").withStyle(ChatFormatting.GOLD));
        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.stat.range", fmt1(effectiveRange)).withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.stat.blocks_per_shot", blocksPerShot).withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.stat.mining_power", fmt1(miningPower)).withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.stat.energy", energy, maxEnergy).withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.stat.heat", fmt1(heat), fmt1(DalmeVelConfig.MINING_MAX_HEAT.get())).withStyle(ChatFormatting.GRAY));

        tooltipAdder.accept(Component.translatable("tooltip.dalmevel.section.modifiers").withStyle(ChatFormatting.AQUA));
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.DAMAGE, damageInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.RANGE, rangeInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.LOOTING, lootingInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.COLLECTION, collectionInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.SILK_TOUCH, silkTouchInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.FORTUNE, fortuneInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.BATTERY, batteryInstalled);
        addUpgradeLine(tooltipAdder, upgrades, LaserUpgradeType.ROUTING, routingInstalled);
        // Called last, so any lines added by the superclass appear after the modifier section.
        super.appendHoverText(stack, context, display, tooltipAdder, tooltipFlag);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack heldStack = player.getItemInHand(hand);

        // Sneak-use opens the upgrade menu on both sides and never fires or spends energy.
        if (player.isShiftKeyDown()) {
            LaserUpgradeMenuHelper.open(level, player, hand);
            return InteractionResult.SUCCESS;
        }

        // On the client nothing is simulated and the method falls through to SUCCESS.
        if (level instanceof ServerLevel serverLevel) {
            LaserUpgradeData upgrades = heldStack.getOrDefault(ModDataComponents.LASER_UPGRADES.get(), LaserUpgradeData.EMPTY);

            int damageLevel = LaserUpgradeType.DAMAGE.getEffectiveLevel(upgrades);
            boolean hasSilkTouch = LaserUpgradeType.SILK_TOUCH.getEffectiveLevel(upgrades) > 0;
            boolean hasFortune = LaserUpgradeType.FORTUNE.getEffectiveLevel(upgrades) > 0;
            // Smart routing needs the global loot switch, the routing type enabled by config, and
            // an installed level, all three together.
            boolean smartRouting = DalmeVelConfig.LOOT_ENABLE_SMART_ROUTING.get()
                && LaserUpgradeType.ROUTING.enabledByConfig()
                && LaserUpgradeType.ROUTING.getEffectiveLevel(upgrades) > 0;
            int rangeUpgrades = LaserUpgradeType.RANGE.getEffectiveLevel(upgrades);
            int batteryUpgrades = LaserUpgradeType.BATTERY.getEffectiveLevel(upgrades);

            double effectiveRange = range + (rangeUpgrades * DalmeVelConfig.MINING_RANGE_PER_UPGRADE.get());
            int blocksPerShot = 1 + (damageLevel / Math.max(1, DalmeVelConfig.MINING_BLOCKS_PER_SHOT_DIVISOR.get()));
                float miningPower = miningPowerForLevel(damageLevel);
                boolean autoPickup = DalmeVelConfig.LOOT_ENABLE_AUTO_PICKUP.get() && LaserUpgradeType.COLLECTION.getEffectiveLevel(upgrades) > 0;

                int maxEnergy = getCapacity(batteryUpgrades);
                // A fresh stack starts full, cold, and stamped with the current tick, so it
                // receives no cooling on its first shot.
                MiningLaserRuntimeData runtime = heldStack.getOrDefault(
                    ModDataComponents.MINING_RUNTIME.get(),
                    new MiningLaserRuntimeData(maxEnergy, 0f, level.getGameTime())
                );
                // Cooling runs before the overheat check, so a laser left idle long enough can
                // fire again at once.
                runtime = coolRuntime(runtime, level.getGameTime(), maxEnergy);
                // The separate energy component wins over the runtime's copy and is clamped to
                // capacity. For example, if capacity drops from 2000 to 1000 after a battery is
                // removed, a stored 1500 becomes 1000.
                int energy = energyOnStack(heldStack, runtime, maxEnergy);
                runtime = new MiningLaserRuntimeData(energy, runtime.heat(), runtime.lastUseTick());

                float maxHeat = DalmeVelConfig.MINING_MAX_HEAT.get().floatValue();
                // The laser is already at the heat ceiling: it applies the cooldown and saves the
                // cooled state, but spends no energy and adds no heat.
                if (runtime.heat() >= maxHeat) {
                int cooldown = DalmeVelConfig.MINING_COOLDOWN_OVERHEAT_TICKS.get();
                player.getCooldowns().addCooldown(heldStack, cooldown);
                heldStack.set(ModDataComponents.MINING_RUNTIME.get(), runtime);
                heldStack.set(ModDataComponents.MINING_ENERGY.get(), runtime.energy());
                level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.7F, 0.8F);
                return InteractionResult.SUCCESS;
                }

                // The cost is known before the refill, so redstone is only consumed when the
                // current energy is short.
                int energyCost = calculateEnergyCost(blocksPerShot, hasSilkTouch, hasFortune, autoPickup);
                runtime = refillIfNeeded(player, runtime, maxEnergy, energyCost);
                // Still short after any refill, so the redstone energy just gained is kept on the
                // stack and the shot is refused.
                if (runtime.energy() < energyCost) {
                player.sendSystemMessage(Component.translatable("message.dalmevel.no_energy"));
                heldStack.set(ModDataComponents.MINING_RUNTIME.get(), new MiningLaserRuntimeData(runtime.energy(), runtime.heat(), level.getGameTime()));
                heldStack.set(ModDataComponents.MINING_ENERGY.get(), runtime.energy());
                level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 0.6F, 0.7F);
                return InteractionResult.SUCCESS;
                }

            Vec3 eye = player.getEyePosition();
            Vec3 look = player.getViewVector(1.0F);
            Vec3 reach = eye.add(look.scale(effectiveRange));

            // COLLIDER shape with fluids ignored, so the ray passes through water and lava and
            // stops only on solid collision shapes.
            BlockHitResult hit = level.clip(new ClipContext(eye, reach, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
                // Counts only the blocks actually destroyed; it feeds the per-block heat below.
                int mined = 0;

            if (hit.getType() == HitResult.Type.BLOCK) {
                BlockPos startPos = hit.getBlockPos();
                // Each position is tried on its own, so air or a block that is too hard in the
                // middle of the column does not stop the blocks behind it from being tried.
                for (int i = 0; i < blocksPerShot; i++) {
                    // Block i is stepped i places from the struck block away from the face that was
                    // hit, into the wall; the face's own direction points back at the shooter.
                    BlockPos pos = startPos.relative(hit.getDirection().getOpposite(), i);
                    if (mineAt(serverLevel, player, heldStack, pos, damageLevel, miningPower, autoPickup, smartRouting, hasSilkTouch, hasFortune)) {
                        mined++;
                    }
                }

                // Runs after mining so that remainders popped by mineAt, and any other item
                // entities near the player, are swept up in the same shot.
                if (autoPickup && DalmeVelConfig.LOOT_ENABLE_MINING_VACUUM.get()) {
                    vacuumNearbyDrops(serverLevel, player, smartRouting);
                }

                // Uses the heat from before this shot; the max guards against a zero ceiling.
                float heatRatio = runtime.heat() / Math.max(1f, maxHeat);
                int dynamicColor = dynamicBeamColor(color, damageLevel, batteryUpgrades, heatRatio);
                // For example, damage 2 at half heat gives 1 + 0.16 + 0.3 = 1.46.
                float intensity = 1.0F + (damageLevel * 0.08F) + (heatRatio * 0.6F);
                // Pulled back 0.05 along the view so the beam ends just in front of the surface.
                Vec3 end = hit.getLocation().subtract(look.scale(0.05));
                    Vec3 start = computeMiningBeamStart(player, hand, eye, look, hit, end);
                LaserBeam.drawBeam(serverLevel, start, end, dynamicColor, intensity);
            }

                // Heat and energy are charged even when the ray hit nothing. For example, base 5,
                // 3 blocks at 2 each and a module bonus of 3 give 14.
                float heatDelta = DalmeVelConfig.MINING_HEAT_BASE_PER_SHOT.get().floatValue()
                    + (mined * DalmeVelConfig.MINING_HEAT_PER_BLOCK_BROKEN.get().floatValue())
                    + (hasSilkTouch || hasFortune ? DalmeVelConfig.MINING_HEAT_MODULE_BONUS.get().floatValue() : 0f);
                float newHeat = Math.min(maxHeat, runtime.heat() + heatDelta);
                // Floored at 0, though the check above already ensured enough energy.
                int newEnergy = Math.max(0, runtime.energy() - energyCost);
                if (newHeat >= maxHeat) {
                int overheatCooldown = DalmeVelConfig.MINING_COOLDOWN_HARD_OVERHEAT_TICKS.get();
                player.getCooldowns().addCooldown(heldStack, overheatCooldown);
                level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.8F, 1.2F);
                newHeat = DalmeVelConfig.MINING_OVERHEAT_LOCK_HEAT.get().floatValue();
                }

                // Both components receive the same energy so the two copies stay in step for the
                // tooltip and the next use.
                heldStack.set(ModDataComponents.MINING_RUNTIME.get(), new MiningLaserRuntimeData(newEnergy, newHeat, level.getGameTime()));
                heldStack.set(ModDataComponents.MINING_ENERGY.get(), newEnergy);
                level.playSound(null, player.getX(), player.getY(), player.getZ(), fireSound.value(), SoundSource.PLAYERS, 0.9F, 0.9F);
            }

        // Every path reports SUCCESS, including refused shots and the client side.
        return InteractionResult.SUCCESS;
    }

        /**
         * Returns true only when the block was destroyed. The order is air, then tier, then
         * hardness, then rolling drops, then destruction, then delivery.
         */
        private static boolean mineAt(ServerLevel level, Player player, ItemStack tool, BlockPos pos, int damageLevel, float miningPower, boolean autoPickup, boolean smartRouting, boolean hasSilkTouch, boolean hasFortune) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (!canMineByTier(state, damageLevel)) {
            spawnMeltParticles(level, pos, 0.35f);
            return false;
        }

        float hardness = state.getDestroySpeed(level, pos);
        // Negative hardness marks an unbreakable block; above miningPower the block resists. Only
        // blocks harder than 4 show melt particles.
        if (hardness < 0 || hardness > miningPower) {
            if (hardness > 4.0F) {
                spawnMeltParticles(level, pos, 0.7f);
            }
            return false;
        }

        ItemStack pickaxe = dropTool(level, hasSilkTouch, hasFortune, damageLevel);
        // Drops are rolled before destruction because the state and block entity they depend on
        // are gone afterwards.
        List<ItemStack> expectedDrops = Block.getDrops(state, level, pos, level.getBlockEntity(pos), player, pickaxe);
        // The false flag suppresses the block's own drops, so the rolled list is the only loot and
        // nothing is duplicated.
        boolean destroyed = level.destroyBlock(pos, false, player);
        if (!destroyed) return false;

        spawnImpactParticles(level, pos);

        for (ItemStack expected : expectedDrops) {
            if (expected.isEmpty()) continue;
            if (autoPickup) {
                // Whatever routing could not place comes back as a remainder and is popped at the
                // block.
                ItemStack remainder = LaserLootRouting.route(player, expected, smartRouting);
                if (!remainder.isEmpty()) {
                    Block.popResource(level, pos, remainder);
                }
            } else {
                Block.popResource(level, pos, expected);
            }
        }
        return true;
    }

        private static void vacuumNearbyDrops(ServerLevel level, Player player, boolean smartRouting) {
        double horizontal = DalmeVelConfig.MINING_VACUUM_RADIUS_HORIZONTAL.get();
        double vertical = DalmeVelConfig.MINING_VACUUM_RADIUS_VERTICAL.get();
        // The box grows around the player's bounding box, not around the mined blocks.
        AABB area = player.getBoundingBox().inflate(horizontal, vertical, horizontal);
        // Iterates a separate list so that discarding entities inside the loop does not touch the
        // collection being walked.
        List<ItemEntity> itemEntities = new ArrayList<>(level.getEntitiesOfClass(ItemEntity.class, area));

        for (ItemEntity entity : itemEntities) {
            ItemStack stack = entity.getItem();
            // Empty item entities are removed outright.
            if (stack.isEmpty()) {
                entity.discard();
                continue;
            }
            ItemStack remainder = LaserLootRouting.route(player, stack, smartRouting);
            if (remainder.isEmpty()) {
                entity.discard();
            } else {
                // A partial insert leaves the entity on the ground holding only the remainder.
                entity.setItem(remainder);
            }
        }
        }

    /**
     * Tags are checked from highest tier down. An iron-tier block needs damage 2, a diamond-tier
     * block needs 4, and untagged blocks always pass.
     */
    private static boolean canMineByTier(BlockState state, int damageLevel) {
        if (state.is(BlockTags.NEEDS_DIAMOND_TOOL)) return damageLevel >= 4;
        if (state.is(BlockTags.NEEDS_IRON_TOOL)) return damageLevel >= 2;
        if (state.is(BlockTags.NEEDS_STONE_TOOL)) return damageLevel >= 1;
        return true;
    }

        private static int getCapacity(int batteryUpgrades) {
        // Linear in battery level; for example, base 1000 plus 500 per battery with 2 batteries
        // gives 2000.
        return DalmeVelConfig.MINING_BASE_CAPACITY.get() + (DalmeVelConfig.MINING_CAPACITY_PER_BATTERY.get() * batteryUpgrades);
        }

        private static int energyOnStack(ItemStack stack, MiningLaserRuntimeData runtime, int capacity) {
        // The component is preferred over the runtime's value and is written back clamped to
        // 0..capacity.
        int fromComponent = stack.getOrDefault(ModDataComponents.MINING_ENERGY.get(), runtime.energy());
        int clampedEnergy = Math.max(0, Math.min(capacity, fromComponent));
        stack.set(ModDataComponents.MINING_ENERGY.get(), clampedEnergy);
        return clampedEnergy;
        }

        private static int calculateEnergyCost(int blocksPerShot, boolean hasSilkTouch, boolean hasFortune, boolean autoPickup) {
        // For example, base 10 plus 3 blocks at 5 each plus silk touch at 20 gives 45.
        int cost = DalmeVelConfig.MINING_ENERGY_COST_BASE.get() + (blocksPerShot * DalmeVelConfig.MINING_ENERGY_COST_PER_BLOCK.get());
        if (hasSilkTouch) cost += DalmeVelConfig.MINING_ENERGY_COST_SILK.get();
        if (hasFortune) cost += DalmeVelConfig.MINING_ENERGY_COST_FORTUNE.get();
        if (autoPickup) cost += DalmeVelConfig.MINING_ENERGY_COST_AUTOPICKUP.get();
        return cost;
        }

        private static MiningLaserRuntimeData coolRuntime(MiningLaserRuntimeData runtime, long currentTick, int capacity) {
        // A stored tick later than the current one counts as zero elapsed instead of adding heat.
        long elapsed = Math.max(0L, currentTick - runtime.lastUseTick());
        // Linear cooling floored at zero; for example, heat 50 after 100 ticks at 0.2 per tick
        // gives 30.
        float cooled = Math.max(0f, runtime.heat() - elapsed * DalmeVelConfig.MINING_COOL_PER_TICK.get().floatValue());
        int energy = Math.max(0, Math.min(capacity, runtime.energy()));
        // The tick is restamped to now, so cooling again on the same tick removes nothing.
        return new MiningLaserRuntimeData(energy, cooled, currentTick);
        }

        private static MiningLaserRuntimeData refillIfNeeded(Player player, MiningLaserRuntimeData runtime, int capacity, int required) {
        // At most one redstone is spent per call, and none is spent in creative mode.
        if (runtime.energy() >= required) return runtime;
        int redstoneSlot = findRedstone(player);
        if (redstoneSlot < 0) return runtime;
        ItemStack redstone = player.getInventory().getItem(redstoneSlot);
        if (!player.getAbilities().instabuild) redstone.shrink(1);
        // Capped at capacity; for example, energy 5, recharge 100 and capacity 80 give 80.
        int refilled = Math.min(capacity, runtime.energy() + DalmeVelConfig.MINING_RECHARGE_PER_REDSTONE.get());
        return new MiningLaserRuntimeData(refilled, runtime.heat(), runtime.lastUseTick());
        }

        private static int findRedstone(Player player) {
        // Returns the first matching slot in inventory index order.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(Items.REDSTONE)) return i;
        }
        return -1;
        }

        // Builds a stand-in pickaxe carrying the enchantments used to roll the block drops.
        private static ItemStack dropTool(ServerLevel level, boolean hasSilkTouch, boolean hasFortune, int damageLevel) {
        ItemStack stack = new ItemStack(Items.DIAMOND_PICKAXE);
        HolderLookup.RegistryLookup<Enchantment> enchants =
            level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        // Silk touch takes precedence; fortune is applied only when silk touch is absent.
        if (hasSilkTouch) {
            enchants.get(Enchantments.SILK_TOUCH).ifPresent(ench -> stack.enchant(ench, 1));
        } else if (hasFortune) {
            // For example, damage 3 gives fortune 1 + 1 = 2, and damage 4 or higher is capped at
            // 3.
            int fortune = Math.min(3, 1 + (damageLevel / 2));
            enchants.get(Enchantments.FORTUNE).ifPresent(ench -> stack.enchant(ench, fortune));
        }
        return stack;
        }

    private static int dynamicBeamColor(int baseColor, int damageUpgrades, int batteryUpgrades, float heatRatio) {
        // Unpacks the 0xRRGGBB channels; any bits above 24 are dropped.
        int r = (baseColor >> 16) & 0xFF;
        int g = (baseColor >> 8) & 0xFF;
        int b = baseColor & 0xFF;

        // For example, damage 3 and battery 2 give a boost of 46, which raises red fully and green
        // by 23.
        int powerBoost = (damageUpgrades * 10) + (batteryUpgrades * 8);
        int heatRed = (int) (80f * heatRatio);
        int heatBlueCut = (int) (60f * heatRatio);

        r = Math.min(255, r + powerBoost + heatRed);
        g = Math.min(255, g + (powerBoost / 2));
        // Blue stays between 40 and 255, while red and green cap at 255. For example, base 0xFF2020
        // with damage 2, battery 1 and heat 0.5 gives a boost of 28 and a red bonus of 40. Red
        // stays at 255, green becomes 46, and blue becomes max(40, 11) = 40.
        b = Math.min(255, Math.max(40, b + (powerBoost / 3) - heatBlueCut));

        return (r << 16) | (g << 8) | b;
    }

    private static Vec3 computeMiningBeamStart(Player player, InteractionHand hand, Vec3 eye, Vec3 look, BlockHitResult hit, Vec3 end) {
        double startDistance = DalmeVelConfig.MINING_BEAM_START_DISTANCE.get();

        // Horizontal vector perpendicular to the view. It vanishes when looking straight up or
        // down, so the X axis is used instead.
        Vec3 right = new Vec3(-look.z, 0.0D, look.x);
        if (right.lengthSqr() < 1.0E-6D) {
            right = new Vec3(1.0D, 0.0D, 0.0D);
        }
        right = right.normalize();
        // The main hand offsets 0.28 to one side and the off hand to the other.
        double side = hand == InteractionHand.MAIN_HAND ? 0.28D : -0.28D;

        Vec3 muzzle = eye.add(right.scale(side)).add(0.0D, -0.22D, 0.0D);
        // When the muzzle is within the start distance of the impact point, the beam starts at the
        // struck block's center instead of beyond the target.
        if (muzzle.distanceTo(end) <= startDistance) {
            return Vec3.atCenterOf(hit.getBlockPos());
        }

        return muzzle.add(look.scale(startDistance));
    }

    private static void spawnImpactParticles(ServerLevel level, BlockPos pos) {
        double x = pos.getX() + 0.5D;
        double y = pos.getY() + 0.5D;
        double z = pos.getZ() + 0.5D;
        // Impact bursts use fixed counts of six sparks and three smoke puffs at the block center.
        level.sendParticles(ParticleTypes.END_ROD, x, y, z, 6, 0.18D, 0.18D, 0.18D, 0.02D);
        level.sendParticles(ParticleTypes.SMOKE, x, y, z, 3, 0.14D, 0.14D, 0.14D, 0.01D);
    }

    private static void spawnMeltParticles(ServerLevel level, BlockPos pos, float intensity) {
        double x = pos.getX() + 0.5D;
        double y = pos.getY() + 0.5D;
        double z = pos.getZ() + 0.5D;
        // Counts scale with intensity but never drop below one; 0.35 gives 1 and 1, while 0.7
        // gives 2 and 2.
        int flames = Math.max(1, (int) (4.0F * intensity));
        int smoke = Math.max(1, (int) (3.0F * intensity));
        level.sendParticles(ParticleTypes.SMALL_FLAME, x, y, z, flames, 0.18D, 0.18D, 0.18D, 0.01D);
        level.sendParticles(ParticleTypes.SMOKE, x, y, z, smoke, 0.2D, 0.2D, 0.2D, 0.01D);
    }

        private static float miningPowerForLevel(int damageLevel) {
        // The value is compared with block hardness in mineAt. Obsidian, with hardness 50, needs
        // level 5 or more, and any level outside 0..4, including negatives, takes the default.
        return switch (damageLevel) {
            case 0 -> 2.5F;
            case 1 -> 6.0F;
            case 2 -> 12.0F;
            case 3 -> 24.0F;
            case 4 -> 45.0F;
            default -> 90.0F;
        };
        }

        private static void addUpgradeLine(Consumer<Component> tooltipAdder, LaserUpgradeData data, LaserUpgradeType type, int installedLevel) {
        boolean active = type.isEnabledOnItem(data);
        // Dark gray when nothing is installed, green when active, and yellow when installed but
        // inactive.
        ChatFormatting color = installedLevel <= 0 ? ChatFormatting.DARK_GRAY : (active ? ChatFormatting.GREEN : ChatFormatting.YELLOW);
        String stateKey = active ? "tooltip.dalmevel.state.on" : "tooltip.dalmevel.state.off";
        tooltipAdder.accept(Component.translatable(
            "tooltip.dalmevel.modifier.level_state",
            type.label(),
            installedLevel,
            type.maxLevel(),
            Component.translatable(stateKey)
        ).withStyle(color));
        }

    private static String fmt1(double value) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the system locale.
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
