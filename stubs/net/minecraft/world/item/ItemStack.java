// Stand-in for net.minecraft.world.item.ItemStack (Minecraft); plain, for running the mod here.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * A count of one item with its data components, enchantments and damage.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int newCount) {
        ItemStack copy = new ItemStack(getItem(), newCount);
        copy.damage = damage;
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components)
            && a.enchantments.equals(b.enchantments) && a.damage == b.damage;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    /**
     * A null default with no stored value throws NullPointerException here, whereas Minecraft just
     * returns null.
     */
    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
        return Objects.requireNonNullElse(get(type), defaultValue);
    }

    /**
     * Returns the value it replaced, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) components.put(type, value);
    }

    /**
     * A second call overwrites the level, even with a lower one; Minecraft keeps the higher of the
     * two levels.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public int getDamageValue() {
        return damage;
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }

    /**
     * Wears a damageable stack; it breaks, leaving the hand empty, once its damage reaches the
     * maximum: an 800-use sword breaks on its 800th point.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        if (getMaxDamage() <= 0) {
            return;
        }
        // Unbreaking and creative mode are not considered, the entity and hand are ignored, and
        // damage is not reset after a break.
        damage += amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
        }
    }

    /**
     * No item here carries a damage type of its own, so the default source is used.
     */
    public DamageSource getDamageSource(LivingEntity entity, Supplier<DamageSource> defaultSource) {
        return defaultSource.get();
    }

    public ItemAttributeModifiers getAttributeModifiers() {
        return getItem().getAttributeModifiers();
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
