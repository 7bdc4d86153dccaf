/*
 * Checks that the stack data components survive saving and loading through their registered
 * codecs. It also checks that saved values over a cap or below zero are refused, and that absent
 * optional fields take their defaults. The two network payloads are checked to encode as VarInts
 * and to clamp raw values in their accessors. The mod is loaded once before any test. The encode
 * and roundTrip helpers run the codecs through JavaOps, whose saved form is plain Java maps and
 * numbers, so a test can edit a saved value directly before parsing it back.
 */
package com.dalmevel;

import com.dalmevel.item.LaserUpgradeData;
import com.dalmevel.item.LaserUpgradeType;
import com.dalmevel.item.MiningLaserRuntimeData;
import com.dalmevel.network.ApplyLaserUpgradePayload;
import com.dalmevel.network.ToggleLaserUpgradePayload;
import com.dalmevel.registry.ModDataComponents;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JavaOps;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Job 15, the stack data through the registered components' codecs, and the two payloads.
 */
class CodecAndPayloadTest {
    @BeforeAll
    static void load() {
        // Runs once for the whole class, before any test reads a component through its registry
        // holder's get().
        TestWorld.load();
    }

    @Test
    void theThreeComponentsSaveAndLoadThroughTheirCodecs() {
        // Nonzero counts plus one switched-off upgrade, so the round trip has to keep both the
        // counts and the enabled mask.
        LaserUpgradeData upgrades = TestWorld.upgrades(5, 4, 3, 2, 1, 1, 0, 3, 1).withEnabled(LaserUpgradeType.RANGE, false);
        MiningLaserRuntimeData runtime = new MiningLaserRuntimeData(1200, 37.5F, 98765L);

        assertEquals(upgrades, roundTrip(ModDataComponents.LASER_UPGRADES.get().codec(), upgrades));
        assertEquals(runtime, roundTrip(ModDataComponents.MINING_RUNTIME.get().codec(), runtime));
        // The energy component's codec works on a bare int, with no wrapping map.
        assertEquals(4321, roundTrip(ModDataComponents.MINING_ENERGY.get().codec(), 4321));
    }

    @Test
    void countsAboveTheirCapAndNegativeEnergyAreRefused() {
        // EMPTY is encoded first so that every other field stays valid. Only the damage count is
        // then pushed to 6, one over the cap of 5 that the tooltips show.
        Map<String, Object> saved = encode(ModDataComponents.LASER_UPGRADES.get().codec(), LaserUpgradeData.EMPTY);
        saved.put("damage_upgrades", 6);
        assertTrue(ModDataComponents.LASER_UPGRADES.get().codec().parse(JavaOps.INSTANCE, saved).isError());

        // A negative number is refused on its own, without any surrounding record.
        assertTrue(ModDataComponents.MINING_ENERGY.get().codec().parse(JavaOps.INSTANCE, -1).isError());
        Map<String, Object> runtime = encode(ModDataComponents.MINING_RUNTIME.get().codec(), new MiningLaserRuntimeData(0, 0.0F, 0L));
        runtime.put("energy", -5);
        assertTrue(ModDataComponents.MINING_RUNTIME.get().codec().parse(JavaOps.INSTANCE, runtime).isError());
        // With the energy field removed, the parse must still fail, so energy is required in the
        // runtime record and has no default.
        runtime.remove("energy");
        assertTrue(ModDataComponents.MINING_RUNTIME.get().codec().parse(JavaOps.INSTANCE, runtime).isError());
    }

    @Test
    void missingOptionalFieldsTakeTheirDefaults() {
        // Only five of the nine counts are given, and the enabled mask is absent. The map is a
        // HashMap because Map.of would give an immutable map.
        Map<String, Object> saved = new HashMap<>(Map.of("damage_upgrades", 1, "range_upgrades", 2,
            "burn_upgrades", 3, "looting_upgrades", 1, "collection_upgrades", 1));

        LaserUpgradeData loaded = ModDataComponents.LASER_UPGRADES.get().codec().parse(JavaOps.INSTANCE, saved).getOrThrow();

        // Each count that is absent loads as 0.
        assertEquals(TestWorld.upgrades(1, 2, 3, 1, 1, 0, 0, 0, 0), loaded);
        // An absent mask loads as the same mask that EMPTY has.
        assertEquals(LaserUpgradeData.EMPTY.enabledMask(), loaded.enabledMask());
    }

    @Test
    void payloadsGoOnTheWireInFieldOrderAsVarInts() {
        // Both payloads are written into one buffer, back to back, and read out as five VarInts.
        // This proves that each field is its own VarInt in declaration order, with nothing written
        // between or around the fields.
        RegistryFriendlyByteBuf wire = new RegistryFriendlyByteBuf(Unpooled.buffer());
        ApplyLaserUpgradePayload.STREAM_CODEC.encode(wire, new ApplyLaserUpgradePayload(1, 4, 300));
        ToggleLaserUpgradePayload.STREAM_CODEC.encode(wire, new ToggleLaserUpgradePayload(1, 8));

        // 300 is above 127, so as a VarInt it takes two bytes and exercises the multi-byte form.
        assertEquals(List.of(1, 4, 300, 1, 8), List.of(wire.readVarInt(), wire.readVarInt(), wire.readVarInt(), wire.readVarInt(), wire.readVarInt()));
    }

    @Test
    void payloadAccessorsClampRawWireValues() {
        // Every value here is below its range: hand -3 becomes MAIN_HAND, type -1 becomes the
        // first type, DAMAGE, and amount 0 is raised to 1.
        ApplyLaserUpgradePayload low = new ApplyLaserUpgradePayload(-3, -1, 0);
        // Every value here is above its range: hand 7 becomes OFF_HAND, type 99 becomes the last
        // type, ROUTING, and amount 500 is cut to 16.
        ApplyLaserUpgradePayload high = new ApplyLaserUpgradePayload(7, 99, 500);
        assertEquals(List.of(InteractionHand.MAIN_HAND, LaserUpgradeType.DAMAGE, 1), List.of(low.hand(), low.upgradeType(), low.safeAmount()));
        // The amount is capped by the configured maximum, 16.
        assertEquals(List.of(InteractionHand.OFF_HAND, LaserUpgradeType.ROUTING, 16), List.of(high.hand(), high.upgradeType(), high.safeAmount()));

        // The toggle payload clamps its hand and type the same way the apply payload does.
        ToggleLaserUpgradePayload toggle = new ToggleLaserUpgradePayload(7, -3);
        assertEquals(List.of(InteractionHand.OFF_HAND, LaserUpgradeType.DAMAGE), List.of(toggle.hand(), toggle.upgradeType()));
    }

    @SuppressWarnings("unchecked")
    private static <T> Map<String, Object> encode(Codec<T> codec, T value) {
        // Under JavaOps a record-like codec encodes to a Map. The copy into a new HashMap gives
        // the tests a map they can put into and remove from.
        return new HashMap<>((Map<String, Object>) codec.encodeStart(JavaOps.INSTANCE, value).getOrThrow());
    }

    private static <T> T roundTrip(Codec<T> codec, T value) {
        // getOrThrow turns a failed encode or a failed parse into a failed test.
        Object saved = codec.encodeStart(JavaOps.INSTANCE, value).getOrThrow();
        return codec.parse(JavaOps.INSTANCE, saved).getOrThrow();
    }
}
