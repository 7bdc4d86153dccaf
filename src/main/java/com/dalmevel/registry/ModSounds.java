/*
 * Registers the mod's five laser sound events and exposes them as holders that the item
 * definitions pass into their constructors.
 */
package com.dalmevel.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
        DeferredRegister.create(Registries.SOUND_EVENT, "dalmevel");

    public static final Holder<SoundEvent> LASER_SHOOT = register("laser_shoot");
    public static final Holder<SoundEvent> LASER_BLASTER_SHOOT = register("laser_blaster_shoot");
    public static final Holder<SoundEvent> LASER_CANNON_SHOOT = register("laser_cannon_shoot");
    public static final Holder<SoundEvent> LASER_SWORD_HUM = register("laser_sword_hum");
    public static final Holder<SoundEvent> LASER_POINTER_BLIP = register("laser_pointer_blip");

    private static Holder<SoundEvent> register(String name) {
        // Variable-range events have no fixed audible distance; how far they carry depends on the
        // volume they are played at. Each id is dalmevel plus the given name, for example
        // dalmevel:laser_shoot.
        return SOUND_EVENTS.register(name, SoundEvent::createVariableRangeEvent);
    }

    private ModSounds() {
    }
}
