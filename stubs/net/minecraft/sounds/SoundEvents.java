// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft); plain, for running the mod here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Builds the vanilla sound events without adding any to a registry, unlike Minecraft, which
 * registers each.
 */
public final class SoundEvents {
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = vanilla("entity.experience_orb.pickup");
    public static final SoundEvent FIRE_EXTINGUISH = vanilla("block.fire.extinguish");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASS = new Holder.Reference<>(
        ResourceKey.create(Registries.SOUND_EVENT, Identifier.withDefaultNamespace("block.note_block.bass")),
        vanilla("block.note_block.bass")
    );

    private SoundEvents() {
    }

    private static SoundEvent vanilla(String name) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(name));
    }
}
