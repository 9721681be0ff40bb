// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.*;

public final class EventHooks {
    /**
     * Ignores pos, state, sides and force; NeoForge's event carries all four.
     */
    public static NeighborNotifyEvent onNeighborNotify(Level level, BlockPos pos, BlockState state, EnumSet<Direction> sides, boolean force) {
        return NeoForge.EVENT_BUS.post(new NeighborNotifyEvent(level));
    }

    public static final class NeighborNotifyEvent extends Event implements ICancellableEvent {
        public final Level level;

        NeighborNotifyEvent(Level level) { this.level = level; }
    }
}
