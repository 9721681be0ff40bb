// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public final class PlayerInteractEvent {
    public static final class RightClickBlock extends Event implements ICancellableEvent {
        private final Player player;
        private final Level level;
        private final BlockPos pos;
        private final ItemStack stack;
        /**
         * Starts null here; NeoForge's starts as InteractionResult.PASS.
         */
        private InteractionResult cancellationResult;

        public RightClickBlock(Player player, Level level, BlockPos pos, ItemStack stack) {
            this.player = player;
            this.level = level;
            this.pos = pos;
            this.stack = stack;
        }

        public Player getEntity() { return this.player; }
        public Level getLevel() { return this.level; }
        public BlockPos getPos() { return this.pos; }
        public ItemStack getItemStack() { return this.stack; }
        public InteractionResult getCancellationResult() { return this.cancellationResult; }
        public void setCancellationResult(InteractionResult result) { this.cancellationResult = result; }
    }
}
