// Stand-in for Minecraft.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos relative(Direction direction) {
        return new BlockPos(this.x + direction.stepX, this.y + direction.stepY, this.z + direction.stepZ);
    }
}
