// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public Block getBlock() { return this.block; }

    /**
     * An absent property gives null here; Minecraft throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) { return (T) this.values.get(property); }

    public <T> BlockState setValue(Property<T> property, T value) {
        var values = new HashMap<>(this.values);
        values.put(property, value);
        return new BlockState(this.block, values);
    }
}
