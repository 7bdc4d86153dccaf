// Stand-in for net.minecraft.world.damagesource.DamageSources (Minecraft); plain, for running the mod here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) {
        return new DamageSource(player);
    }

    public DamageSource generic() {
        return new DamageSource(null);
    }
}
