// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft); plain, for running the mod here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * What caused damage: the attacking entity, or none.
 */
public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
