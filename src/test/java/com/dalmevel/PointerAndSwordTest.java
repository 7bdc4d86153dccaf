/*
 * Fires the laser pointer and disco laser through Item.use and swings the laser sword at a mob,
 * each on a level and player from TestWorld. The tests then check the particles and sounds that
 * level recorded, in the order they were sent.
 */
package com.dalmevel;

import com.dalmevel.registry.ModItems;
import com.dalmevel.registry.ModSounds;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 8 and 9: the pointers' dot and the laser sword's hit.
 */
class PointerAndSwordTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own level
     * and its own lists of sent particles and played sounds.
     */
    private final ServerLevel level = TestWorld.level();

    @Test
    void pointerDotSitsJustBeforeTheFaceItHitsOr64BlocksOut() {
        ServerPlayer player = TestWorld.player(level, new ItemStack(ModItems.LASER_POINTER.get()));
        // The stone fills x 0 to 1 and y 1 to 2 from z 10, so the ray from the eye at (0.5, 1.62,
        // 0.5) along +Z meets its near face at z 10.
        level.setBlock(new BlockPos(0, 1, 10), Blocks.STONE.defaultBlockState(), 3);

        point(player);
        // Removing the wall before the second shot makes particle 1 the no-hit case, while
        // particle 0 stays the hit.
        level.setBlock(new BlockPos(0, 1, 10), Blocks.AIR.defaultBlockState(), 3);
        point(player);

        ServerLevel.SentParticles onWall = level.getSentParticles().get(0);
        assertEquals(new DustParticleOptions(0xFF0000, 0.6F), onWall.particle());
        // 10 minus 0.05, so the dot sits just off the face.
        assertEquals(9.95D, onWall.z(), 1.0E-9D);
        assertEquals(0.5D + 64.0D, level.getSentParticles().get(1).z(), 1.0E-9D);
        assertEquals(ModSounds.LASER_POINTER_BLIP.value(), level.getPlayedSounds().get(0).sound());
    }

    @Test
    void discoLaserColourIsNotFixed() {
        ServerPlayer player = TestWorld.player(level, new ItemStack(ModItems.DISCO_LASER.get()));
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            point(player);
        }
        level.getSentParticles().forEach(sent -> colours.add(((DustParticleOptions) sent.particle()).color()));
        assertTrue(colours.size() > 1, "five shots gave one colour: " + colours);
    }

    @Test
    void swordHitDealsItsAttributeDamageIgnitesHumsAndWears() {
        ServerPlayer player = TestWorld.player(level, new ItemStack(ModItems.LASER_SWORD.get()));
        // At z 1.5 the mob stands one block in front of the player at z 0.5.
        LivingEntity target = TestWorld.mob(level, 1.5D);

        player.attack(target);

        // The player's base 1 plus the sword's 8.
        assertEquals(11.0F, target.getHealth());
        // Six seconds at 20 ticks each.
        assertEquals(6 * 20, target.getRemainingFireTicks());
        assertEquals(ModSounds.LASER_SWORD_HUM.value(), level.getPlayedSounds().get(0).sound());
        assertEquals(new DustParticleOptions(0x33FFAA, 1.0F), level.getSentParticles().get(0).particle());
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertEquals(800, player.getMainHandItem().getMaxDamage());
    }

    private void point(ServerPlayer player) {
        player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
    }
}
