// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public record DeferredRegister<R>(Registry<R> registry, String namespace, List<Runnable> entries) {
    public static <R> DeferredRegister<R> create(Registry<R> registry, String namespace) { return new DeferredRegister<>(registry, namespace, new ArrayList<>()); }

    public <I extends R> DeferredHolder<R, I> register(String name, Supplier<? extends I> supplier) {
        var holder = new DeferredHolder<R, I>(ResourceLocation.fromNamespaceAndPath(this.namespace, name));
        this.entries.add(() -> this.registry.register(holder.id, holder.value = supplier.get()));
        return holder;
    }

    /**
     * Runs every entry on each RegisterEvent; NeoForge's registers only for the matching registry.
     */
    public void register(IEventBus modBus) { modBus.addListener(RegisterEvent.class, event -> this.entries.forEach(Runnable::run)); }
}
