// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public final class Registry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();

    /**
     * A repeated id silently replaces the old entry here, while Minecraft's registries throw on a
     * duplicate key.
     */
    public void register(ResourceLocation id, T value) { this.entries.put(id, value); }
    public T get(ResourceLocation id) { return this.entries.get(id); }

    public ResourceLocation getKey(T value) {
        return this.entries.keySet().stream().filter(id -> this.entries.get(id) == value).findFirst().orElse(null);
    }
}
