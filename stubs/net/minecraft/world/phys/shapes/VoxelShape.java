// Stand-in for Minecraft's VoxelShape: one bit per 1/16 cube of a block.
package net.minecraft.world.phys.shapes;

import java.util.*;

public final class VoxelShape {
    public final BitSet voxels = new BitSet(4096);

    public VoxelShape box(int[] min, int[] max) {
        for (var x = min[0]; x < max[0]; x++) {
            for (var y = min[1]; y < max[1]; y++) {
                for (var z = min[2]; z < max[2]; z++) this.voxels.set(x << 8 | y << 4 | z);
            }
        }
        return this;
    }

    // Shapes that only touch do not overlap.
    public boolean overlaps(VoxelShape other) { return this.voxels.intersects(other.voxels); }
}
