package com.dalmevel.item;

import com.dalmevel.util.LaserBeam;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Melee laser blade: each hit sets the target on fire, hums and wears the blade by one point.
 */
public class LaserSwordItem extends Item {
    private final int color;
    private final int igniteSeconds;
    private final Holder<SoundEvent> humSound;

    public LaserSwordItem(Properties properties, int color, int igniteSeconds, Holder<SoundEvent> humSound) {
        super(properties);
        this.color = color;
        this.igniteSeconds = igniteSeconds;
        this.humSound = humSound;
    }

    /**
     * Main-hand modifiers on top of the player's base values: with the base attack damage of 1
     * and speed of 4, (8.0, -2.4) hits for 9 at 1.6 attacks per second.
     */
    public static ItemAttributeModifiers createAttributes(double attackDamage, double attackSpeed) {
        return ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .build();
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        target.igniteForSeconds(igniteSeconds);
        if (target.level() instanceof ServerLevel serverLevel) {
            serverLevel.playSound(null, target.getX(), target.getY(), target.getZ(), humSound.value(), SoundSource.PLAYERS, 0.8F, 1.0F);
            // A puff of dust in the blade's colour at the target's middle.
            serverLevel.sendParticles(LaserBeam.dust(color, 1.0F), target.getX(), target.getY() + 1.0D, target.getZ(), 8, 0.2D, 0.3D, 0.2D, 0.0D);
        }
        stack.hurtAndBreak(1, attacker, InteractionHand.MAIN_HAND);
    }
}
