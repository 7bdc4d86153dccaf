// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft); plain, for running the mod here.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * A mob with health; the host gives it the loot it drops on death.
 */
public class LivingEntity extends Entity {
    private float health = 20.0F;
    private List<ItemStack> deathLoot = List.of();

    public LivingEntity(Level level) {
        this(level, 0.6F, 1.8F);
    }

    protected LivingEntity(Level level, float width, float height) {
        super(level, width, height);
    }

    public float getHealth() {
        return health;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public void setDeathLoot(ItemStack... loot) {
        deathLoot = List.of(loot);
    }

    /**
     * Takes the damage from health and reports whether it hurt; a hit that brings health to 0
     * kills.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isDeadOrDying() || amount <= 0.0F) {
            return false;
        }
        health = Math.max(0.0F, health - amount);
        if (isDeadOrDying()) {
            die(level, source);
        }
        return true;
    }

    /**
     * Posts the death loot as item entities in a LivingDropsEvent; what the listeners leave in the
     * list lands in the level.
     */
    private void die(ServerLevel level, DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : deathLoot) {
            drops.add(new ItemEntity(level, getX(), getY(), getZ(), stack.copy()));
        }
        LivingDropsEvent event = NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
        if (!event.isCanceled()) {
            event.getDrops().forEach(level::addFreshEntity);
        }
        discard();
    }
}
