/*
 * Declares deferred registers for the cable multipart type and its block converter under the mod
 * id. register must be called with the mod event bus for either entry to exist.
 */
package dev.solrenex;

import codechicken.multipart.api.MultipartType;
import codechicken.multipart.api.PartConverter;
import codechicken.multipart.api.SimpleMultipartType;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModParts {
    public static final DeferredRegister<MultipartType<?>> PART_TYPES =
        DeferredRegister.create(MultipartType.MULTIPART_TYPES, SolreNex.MOD_ID);
    public static final DeferredRegister<PartConverter> PART_CONVERTERS =
        DeferredRegister.create(PartConverter.PART_CONVERTERS, SolreNex.MOD_ID);

    public static final DeferredHolder<MultipartType<?>, MultipartType<CablePart>> CABLE =
        PART_TYPES.register("cable", () -> new SimpleMultipartType<>(client -> new CablePart()));
    public static final DeferredHolder<PartConverter, CablePartConverter> CABLE_CONVERTER =
        PART_CONVERTERS.register("cable", () -> CablePartConverter.INSTANCE);

    private ModParts() {
    }

    public static void register(IEventBus modBus) {
        PART_TYPES.register(modBus);
        PART_CONVERTERS.register(modBus);
    }
}
