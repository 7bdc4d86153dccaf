/*
 * A cosmetic pointer that traces the player's view up to 64 blocks and places a small dust mark
 * where the ray stops, with a quiet blip and no damage. Disco pointers pick a new random colour on
 * every use.
 */
package com.dalmevel.item;

import com.dalmevel.util.LaserBeam;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class LaserPointerItem extends Item {
    private static final double RANGE = 64.0;

    private final int color;
    private final boolean disco;
    private final Holder<SoundEvent> blipSound;

    public LaserPointerItem(Properties properties, int color, boolean disco, Holder<SoundEvent> blipSound) {
        super(properties);
        this.color = color;
        this.disco = disco;
        this.blipSound = blipSound;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel serverLevel) {
            Vec3 eye = player.getEyePosition();
            Vec3 look = player.getViewVector(1.0f);
            Vec3 reach = eye.add(look.scale(RANGE));
            // Traces against block collision shapes with fluids ignored, so water and lava do not
            // stop the dot.
            BlockHitResult hit = level.clip(new ClipContext(
                    eye,
                    reach,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    player
            ));

            // Pull the dot slightly back from the block face so it stays visible
            Vec3 dot = hit.getType() == HitResult.Type.BLOCK
                    ? hit.getLocation().subtract(look.scale(0.05))
                    : reach;

            // The bound of 0xFFFFFF + 1 lets the random colour reach every 24-bit value from 0 to
            // 0xFFFFFF.
            int rgb = disco ? serverLevel.getRandom().nextInt(0xFFFFFF + 1) : color;
            // Two particles with a tiny spread keep the dot small; at a miss the dot sits at full
            // range in mid-air.
            serverLevel.sendParticles(LaserBeam.dust(rgb, 0.6f), dot.x, dot.y, dot.z, 2, 0.01, 0.01, 0.01, 0.0);
            level.playSound(null, player.getX(), player.getY(), player.getZ(), blipSound.value(), SoundSource.PLAYERS, 0.4f, 1.4f);
        }
        // Reports SUCCESS on both sides, even on the client where nothing is drawn or played.
        return InteractionResult.SUCCESS;
    }
}
