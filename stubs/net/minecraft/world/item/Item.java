// Stand-in for net.minecraft.world.item.Item (Minecraft); plain, for running the mod here.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class Item {
    protected static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    protected static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");

    private final String descriptionId;
    private final int maxStackSize;
    private final int maxDamage;
    private final ItemAttributeModifiers attributeModifiers;

    /**
     * Slashes in the path stay as they are here, while Minecraft's description id turns them into
     * dots.
     */
    public Item(Properties properties) {
        // An item registered as dalmevel:laser_gun is named by the key item.dalmevel.laser_gun.
        this.descriptionId = "item." + properties.id.location().namespace() + "." + properties.id.location().path();
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.attributeModifiers = properties.attributeModifiers;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
    }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public MutableComponent getName() {
        return Component.translatable(descriptionId);
    }

    int getMaxStackSize() {
        return maxStackSize;
    }

    int getMaxDamage() {
        return maxDamage;
    }

    ItemAttributeModifiers getAttributeModifiers() {
        return attributeModifiers;
    }

    @Override
    public String toString() {
        // Gives the description key, while Minecraft gives the registered id, namespace:path.
        return descriptionId;
    }

    /**
     * What the tooltip is shown in; nothing here reads it.
     */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private int maxDamage;
        private ItemAttributeModifiers attributeModifiers = ItemAttributeModifiers.EMPTY;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /**
         * A damageable item does not stack.
         */
        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties attributes(ItemAttributeModifiers attributeModifiers) {
            this.attributeModifiers = attributeModifiers;
            return this;
        }

        // Rarity colours the name, the use cooldown is started by the game's input handling,
        // enchantability feeds the enchanting table and fire resistance the item entity: none of
        // them has a part here.
        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties useCooldown(float seconds) {
            return this;
        }

        public Properties enchantable(int enchantability) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }
    }
}
