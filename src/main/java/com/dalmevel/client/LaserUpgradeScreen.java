/*
 * Client screen for the laser upgrade menu. A slider picks how many times to apply an upgrade, and
 * a grid of upgrade buttons sends an apply payload (plain click) or a toggle payload (shift-click)
 * to the server. Each payload carries the menu's laser hand and the upgrade, both as enum
 * ordinals. Buttons for upgrades that config disables are either shown greyed out or left out,
 * depending on a second config flag.
 */
package com.dalmevel.client;

import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.item.LaserUpgradeType;
import com.dalmevel.menu.LaserUpgradeMenu;
import com.dalmevel.network.ApplyLaserUpgradePayload;
import com.dalmevel.network.ToggleLaserUpgradePayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class LaserUpgradeScreen extends AbstractContainerScreen<LaserUpgradeMenu> {
    private static final int PANEL_WIDTH = 228;
    private static final int PANEL_HEIGHT = 236;

    private AmountSlider amountSlider;

    public LaserUpgradeScreen(LaserUpgradeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, PANEL_WIDTH, PANEL_HEIGHT);
        // Puts the inventory label 94 pixels above the panel's bottom edge: 236 - 94 = 142.
        inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();

        int left = leftPos;
        int top = topPos;

        // The slider must exist before any button can fire, because sendApply reads its amount.
        amountSlider = addRenderableWidget(new AmountSlider(left + 14, top + 26, imageWidth - 28, 20));

        // Two columns with a 14-pixel left margin and a 10-pixel gap: (228 - 40) / 2 = 94 wide, so
        // the right column starts at left + 24 + 94 = left + 118. Rows are 26 apart for 20-high
        // buttons, and ROUTING spans the full 200-pixel width alone on the last row.
        int buttonWidth = (imageWidth - 40) / 2;
        addUpgradeButton(left + 14, top + 62, buttonWidth, LaserUpgradeType.DAMAGE);
        addUpgradeButton(left + 24 + buttonWidth, top + 62, buttonWidth, LaserUpgradeType.RANGE);
        addUpgradeButton(left + 14, top + 88, buttonWidth, LaserUpgradeType.BURN);
        addUpgradeButton(left + 24 + buttonWidth, top + 88, buttonWidth, LaserUpgradeType.LOOTING);
        addUpgradeButton(left + 14, top + 114, buttonWidth, LaserUpgradeType.COLLECTION);
        addUpgradeButton(left + 24 + buttonWidth, top + 114, buttonWidth, LaserUpgradeType.BATTERY);
        addUpgradeButton(left + 14, top + 140, buttonWidth, LaserUpgradeType.SILK_TOUCH);
        addUpgradeButton(left + 24 + buttonWidth, top + 140, buttonWidth, LaserUpgradeType.FORTUNE);
        addUpgradeButton(left + 14, top + 166, imageWidth - 28, LaserUpgradeType.ROUTING);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // A plain light-grey panel under the widgets, imageWidth x imageHeight from its corner.
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
    }

    private Button createUpgradeButton(int x, int y, int width, LaserUpgradeType type) {
        // Shift-click toggles the upgrade; a plain click applies it.
        return Button.builder(type.label(), b -> {
                    // minecraft can be null before the screen is attached, so the null case falls
                    // through to a plain apply.
                    if (minecraft != null && minecraft.options.keyShift.isDown()) {
                        sendToggle(type);
                    } else {
                        sendApply(type);
                    }
                })
                .bounds(x, y, width, 20)
                .build();
    }

    private void addUpgradeButton(int x, int y, int width, LaserUpgradeType type) {
        // Enabled upgrades get a live button and nothing else is checked.
        if (type.enabledByConfig()) {
            addRenderableWidget(createUpgradeButton(x, y, width, type));
            return;
        }

        // When hiding is off, a disabled upgrade still takes its grid slot as an inactive button.
        // When hiding is on, nothing is added and that slot stays blank.
        if (!DalmeVelConfig.UPGRADE_HIDE_DISABLED_BUTTONS.get()) {
            Button button = createUpgradeButton(x, y, width, type);
            button.active = false;
            addRenderableWidget(button);
        }
    }

    private void sendApply(LaserUpgradeType type) {
        // Hand and upgrade travel as ordinals, so the server must decode them against the same
        // enum order.
        ClientPacketDistributor.sendToServer(new ApplyLaserUpgradePayload(menu.getLaserHand().ordinal(), type.ordinal(), amountSlider.getAmount()));
    }

    private void sendToggle(LaserUpgradeType type) {
        ClientPacketDistributor.sendToServer(new ToggleLaserUpgradePayload(menu.getLaserHand().ordinal(), type.ordinal()));
    }

    private final class AmountSlider extends AbstractSliderButton {
        /**
         * Read once when the slider is built, so a config change only shows after init runs again.
         */
        private final int maxAmount;
        private int amount = 1;

        private AmountSlider(int x, int y, int width, int height) {
            // The initial value 0.0 matches the starting amount of 1.
            super(x, y, width, height, Component.empty(), 0.0D);
            this.maxAmount = DalmeVelConfig.UPGRADE_MAX_APPLY_AMOUNT.get();
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.translatable("screen.dalmevel.apply_count", amount));
        }

        @Override
        protected void applyValue() {
            // Maps the 0..1 slider value onto 1..maxAmount. For example, with maxAmount 10 and
            // value 0.5, round(4.5) = 5, plus 1 gives 6. With maxAmount 1 the result is always 1.
            amount = Mth.clamp((int) Math.round(value * (maxAmount - 1)) + 1, 1, maxAmount);
            updateMessage();
        }

        private int getAmount() {
            return amount;
        }
    }
}
