// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.*;

public final class DeferredHolder<R, T extends R> {
    final ResourceLocation id;
    T value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    public T get() {
        if (this.value == null) throw new IllegalStateException("Unbound: " + this.id);
        return this.value;
    }
}
