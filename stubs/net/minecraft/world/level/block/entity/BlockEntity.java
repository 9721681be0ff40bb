// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
    protected final Level level;
    private final BlockPos pos;
    private final BlockState state;
    private boolean removed;

    public BlockEntity(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() { return this.level; }
    public boolean hasLevel() { return this.level != null; }
    public BlockPos getBlockPos() { return this.pos; }
    public BlockState getBlockState() { return this.state; }
    public boolean isRemoved() { return this.removed; }
    public void setRemoved() { this.removed = true; }
    /**
     * Does nothing here; NeoForge marks the chunk for saving.
     */
    public void setChanged() {}
}
