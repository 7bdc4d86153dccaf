// Stand-in for net.minecraft.world.entity.player.Player (Minecraft); plain, for running the mod here.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> systemMessages = new ArrayList<>();
    private boolean shiftKeyDown;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(level, 0.6F, 1.8F);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public PlayerEnderChestContainer getEnderChestInventory() {
        return enderChestInventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    /**
     * The main hand holds the selected hotbar slot.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(slotOf(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(slotOf(hand), stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }

    /**
     * The chat messages the player was sent, oldest first.
     */
    public List<Component> getSystemMessages() {
        return systemMessages;
    }

    /**
     * A melee hit with the main-hand item: the player's base 1 damage plus the item's main-hand
     * attack damage modifiers, so a sword with an 8.0 modifier hits for 9. A hit that hurts
     * calls the item's hurtEnemy.
     */
    public void attack(Entity target) {
        ItemStack weapon = getMainHandItem();
        double damage = 1.0D;
        // Minecraft's attack reads the attack damage attribute and scales it by attack strength,
        // adding critical hits and enchantment bonuses; this stub only adds the item's main-hand
        // modifiers to a base of 1.
        for (ItemAttributeModifiers.Entry entry : weapon.getAttributeModifiers().modifiers()) {
            if (entry.attribute() == Attributes.ATTACK_DAMAGE && entry.slot() == EquipmentSlotGroup.MAINHAND) {
                damage += entry.modifier().amount();
            }
        }
        DamageSource source = damageSources().playerAttack(this);
        // Only living targets are hit here, while Minecraft's attack also hurts other entities,
        // such as end crystals.
        if (target instanceof LivingEntity living && living.hurtServer((ServerLevel) level(), source, (float) damage)) {
            weapon.getItem().hurtEnemy(weapon, living, this);
        }
    }

    private int slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND;
    }
}
