/*
 * Drives the laser upgrade screen as a player would: open() sneak-uses a held laser, which must
 * leave a LaserUpgradeScreen as the client's current screen. Its widgets are then clicked, and
 * results are read back from the laser's LASER_UPGRADES component, the inventory and the system
 * messages. Child 0 of the screen is the amount slider, and the later children are upgrade buttons
 * found by their label. Config values and the shift key are global, so resetConfigAndKeys restores
 * them after each test. Some cases send payloads straight to the server to reach its own checks.
 */
package com.dalmevel;

import com.dalmevel.client.LaserUpgradeScreen;
import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.item.LaserUpgradeData;
import com.dalmevel.item.LaserUpgradeType;
import com.dalmevel.menu.LaserUpgradeMenu;
import com.dalmevel.network.ApplyLaserUpgradePayload;
import com.dalmevel.network.ToggleLaserUpgradePayload;
import com.dalmevel.registry.ModDataComponents;
import com.dalmevel.registry.ModItems;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 10 to 13, each started as a player would: sneak-use a held laser, then use the screen.
 */
class UpgradeMenuTest {
    private final ServerLevel level = TestWorld.level();
    /**
     * This field must come after level, since field initializers run in order and level() is what
     * loads the mod before ModItems is used.
     */
    private final ServerPlayer player = TestWorld.player(level, TestWorld.stack(ModItems.LASER_GUN.get(), LaserUpgradeData.EMPTY));

    @AfterEach
    void resetConfigAndKeys() {
        DalmeVelConfig.UPGRADE_ENABLE_BURN.set(true);
        DalmeVelConfig.UPGRADE_HIDE_DISABLED_BUTTONS.set(false);
        Minecraft.getInstance().options.keyShift.setDown(false);
    }

    @Test
    void sneakUseOpensTheScreenForTheHandTheLaserIsIn() {
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.MINING_LASER.get()));

        // The main hand still holds the laser gun, so this checks that the screen follows the hand
        // passed to use, not the first hand holding a laser.
        LaserUpgradeScreen screen = open(InteractionHand.OFF_HAND);

        assertEquals(InteractionHand.OFF_HAND, screen.getMenu().getLaserHand());
        assertEquals("Laser Upgrades", screen.getTitle().getString());
        assertEquals(InteractionHand.OFF_HAND, assertInstanceOf(LaserUpgradeMenu.class, player.containerMenu).getLaserHand());
    }

    @Test
    void sliderRunsFromOneToTheConfiguredMaxAndButtonsFollowTheConfig() {
        LaserUpgradeScreen screen = open(InteractionHand.MAIN_HAND);
        AbstractWidget slider = screen.children().get(0);
        slider.mouseClicked(slider.getX(), slider.getY());
        assertEquals("Apply: 1", slider.getMessage().getString());
        slider.mouseClicked(slider.getX() + slider.getWidth(), slider.getY());
        assertEquals("Apply: 16", slider.getMessage().getString());
        // The buttons appear in this order, with Battery before Silk Touch, which differs from the
        // argument order of TestWorld.upgrades.
        assertEquals(List.of("Damage", "Range", "Burn", "Looting", "Collection", "Battery", "Silk Touch", "Fortune", "Routing"), labels(screen));

        DalmeVelConfig.UPGRADE_ENABLE_BURN.set(false);
        // The screen is reopened after each config change, so each check is on a newly built
        // screen. With burn off, its button stays but is inactive; only with hiding on is it
        // dropped.
        assertFalse(button(open(InteractionHand.MAIN_HAND), LaserUpgradeType.BURN).active);
        DalmeVelConfig.UPGRADE_HIDE_DISABLED_BUTTONS.set(true);
        assertFalse(labels(open(InteractionHand.MAIN_HAND)).contains("Burn"));
    }

    @Test
    void applyingRaisesLevelsBySliderAmountCappedByHeadroomAndMaterialAndTakesIt() {
        player.getInventory().setItem(1, new ItemStack(Items.REDSTONE, 3));
        player.getInventory().setItem(2, new ItemStack(Items.QUARTZ, 7));
        player.getInventory().setItem(3, new ItemStack(Items.GLOWSTONE_DUST, 4));
        LaserUpgradeScreen screen = open(InteractionHand.MAIN_HAND);
        AbstractWidget slider = screen.children().get(0);
        // Dragged to the right edge, so the next two presses each ask for 16 levels.
        slider.mouseClicked(slider.getX() + slider.getWidth(), slider.getY());

        press(screen, LaserUpgradeType.DAMAGE);
        press(screen, LaserUpgradeType.RANGE);
        slider.mouseClicked(slider.getX(), slider.getY());
        press(screen, LaserUpgradeType.BURN);

        // 16 asked: 3 redstone held; 7 quartz but room for 5 levels; then 1 asked.
        assertEquals(List.of(3, 5, 1), levels(LaserUpgradeType.DAMAGE, LaserUpgradeType.RANGE, LaserUpgradeType.BURN));
        // Leftovers: 3 minus 3 redstone is 0, 7 minus 5 quartz is 2, and 4 minus 1 glowstone is 3.
        assertTrue(player.getInventory().getItem(1).isEmpty());
        assertEquals(2, player.getInventory().getItem(2).getCount());
        assertEquals(3, player.getInventory().getItem(3).getCount());
    }

    @Test
    void creativeAppliesWithoutMaterial() {
        // instabuild marks creative building, and the inventory holds no upgrade material at all.
        player.getAbilities().instabuild = true;
        LaserUpgradeScreen screen = open(InteractionHand.MAIN_HAND);

        press(screen, LaserUpgradeType.LOOTING);

        assertEquals(List.of(1), levels(LaserUpgradeType.LOOTING));
    }

    @Test
    void failedAppliesChangeNothingAndTellThePlayerWhy() {
        set(TestWorld.upgrades(5, 0, 0, 0, 0, 0, 0, 0, 0));
        player.getInventory().setItem(1, new ItemStack(Items.REDSTONE, 3));
        player.getInventory().setItem(2, new ItemStack(Items.GLOWSTONE_DUST, 3));
        DalmeVelConfig.UPGRADE_ENABLE_BURN.set(false);
        LaserUpgradeScreen screen = open(InteractionHand.MAIN_HAND);

        // The attempts run range, then damage, then burn, and the messages must come back in that
        // same order.
        press(screen, LaserUpgradeType.RANGE);
        press(screen, LaserUpgradeType.DAMAGE);
        // Burn's button is inactive while burn is disabled, so the payload goes straight to the
        // server to reach its own disabled check. Hand index 0 is the main hand the menu was
        // opened for.
        ClientPacketDistributor.sendToServer(new ApplyLaserUpgradePayload(0, LaserUpgradeType.BURN.ordinal(), 1));

        assertEquals(List.of("You have no material for that upgrade.", "That upgrade is already at its maximum.",
            "That upgrade is disabled."), TestWorld.messages(player));
        assertEquals(List.of(5, 0, 0), levels(LaserUpgradeType.DAMAGE, LaserUpgradeType.RANGE, LaserUpgradeType.BURN));
        assertEquals(3, player.getInventory().getItem(1).getCount());
    }

    @Test
    void choosingTheInactiveOfSilkTouchAndFortuneAtItsCapSwitchesForFree() {
        set(TestWorld.upgrades(0, 0, 0, 0, 0, 1, 0, 0, 0).withFortuneUpgrade());
        player.getInventory().setItem(1, new ItemStack(ModItems.SILK_TOUCH_MODULE.get(), 2));
        LaserUpgradeScreen screen = open(InteractionHand.MAIN_HAND);

        press(screen, LaserUpgradeType.SILK_TOUCH);

        assertTrue(data().isEnabled(LaserUpgradeType.SILK_TOUCH));
        assertFalse(data().isEnabled(LaserUpgradeType.FORTUNE));
        // Both Silk Touch modules remain, so the switch cost no material.
        assertEquals(2, player.getInventory().getItem(1).getCount());
        assertEquals(List.of(), TestWorld.messages(player));
    }

    @Test
    void payloadsForTheOtherHandOrWithNoUpgradeMenuOpenDoNothing() {
        player.getAbilities().instabuild = true;
        player.setItemInHand(InteractionHand.OFF_HAND, TestWorld.stack(ModItems.LASER_GUN.get(), LaserUpgradeData.EMPTY));
        open(InteractionHand.MAIN_HAND);

        // Hand index 1 is the off hand, while the open menu belongs to the main hand.
        ClientPacketDistributor.sendToServer(new ApplyLaserUpgradePayload(1, LaserUpgradeType.DAMAGE.ordinal(), 1));
        // With no menu open, apply and toggle for the right hand must both be ignored too.
        player.containerMenu = null;
        ClientPacketDistributor.sendToServer(new ApplyLaserUpgradePayload(0, LaserUpgradeType.DAMAGE.ordinal(), 1));
        ClientPacketDistributor.sendToServer(new ToggleLaserUpgradePayload(0, LaserUpgradeType.DAMAGE.ordinal()));

        assertEquals(LaserUpgradeData.EMPTY, player.getItemInHand(InteractionHand.OFF_HAND).get(ModDataComponents.LASER_UPGRADES.get()));
        assertEquals(LaserUpgradeData.EMPTY, data());
    }

    @Test
    void shiftPressTogglesInstalledUpgradesWithSilkTouchAndFortuneExclusive() {
        set(TestWorld.upgrades(2, 0, 0, 0, 0, 1, 0, 0, 0).withFortuneUpgrade());
        LaserUpgradeScreen screen = open(InteractionHand.MAIN_HAND);
        // Holding the shift key turns each button press into a toggle instead of an apply.
        Minecraft.getInstance().options.keyShift.setDown(true);

        press(screen, LaserUpgradeType.DAMAGE);
        assertFalse(data().isEnabled(LaserUpgradeType.DAMAGE));
        // A switched-off upgrade counts as level 0, while its installed level stays 2, as the last
        // assert shows.
        assertEquals(0, LaserUpgradeType.DAMAGE.getEffectiveLevel(data()));
        press(screen, LaserUpgradeType.DAMAGE);
        assertTrue(data().isEnabled(LaserUpgradeType.DAMAGE));

        press(screen, LaserUpgradeType.SILK_TOUCH);
        assertTrue(data().isEnabled(LaserUpgradeType.SILK_TOUCH));
        assertFalse(data().isEnabled(LaserUpgradeType.FORTUNE));

        press(screen, LaserUpgradeType.BURN);
        // Burn has level 0, so toggling it fails with this message and changes nothing.
        assertEquals(List.of("That upgrade is not installed."), TestWorld.messages(player));
        assertEquals(List.of(2, 0), levels(LaserUpgradeType.DAMAGE, LaserUpgradeType.BURN));
    }

    private LaserUpgradeScreen open(InteractionHand hand) {
        // Sneaking is on only for this one use, so later uses and presses are not made while
        // sneaking.
        player.setShiftKeyDown(true);
        player.getItemInHand(hand).getItem().use(level, player, hand);
        player.setShiftKeyDown(false);
        return assertInstanceOf(LaserUpgradeScreen.class, Minecraft.getInstance().screen);
    }

    private static List<String> labels(LaserUpgradeScreen screen) {
        // skip(1) drops the slider at index 0, leaving only the button labels.
        return screen.children().stream().skip(1).map(widget -> widget.getMessage().getString()).toList();
    }

    private static AbstractWidget button(LaserUpgradeScreen screen, LaserUpgradeType type) {
        // Matches on label text, so a hidden button makes orElseThrow throw
        // NoSuchElementException.
        return screen.children().stream().filter(widget -> widget.getMessage().getString().equals(type.label().getString())).findFirst().orElseThrow();
    }

    private static void press(LaserUpgradeScreen screen, LaserUpgradeType type) {
        AbstractWidget button = button(screen, type);
        // Offset by one so the click lands inside the button rather than on its corner.
        button.mouseClicked(button.getX() + 1, button.getY() + 1);
    }

    private LaserUpgradeData data() {
        return player.getMainHandItem().get(ModDataComponents.LASER_UPGRADES.get());
    }

    private void set(LaserUpgradeData upgrades) {
        player.getMainHandItem().set(ModDataComponents.LASER_UPGRADES.get(), upgrades);
    }

    private List<Integer> levels(LaserUpgradeType... types) {
        return Arrays.stream(types).map(type -> type.getLevel(data())).toList();
    }
}
