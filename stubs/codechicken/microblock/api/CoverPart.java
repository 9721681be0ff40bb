// Stand-in for CB Microblock's face covers.
package codechicken.microblock.api;

import codechicken.multipart.api.*;
import codechicken.multipart.api.part.*;
import codechicken.multipart.util.*;

import net.minecraft.core.*;
import net.minecraft.world.phys.shapes.*;

public final class CoverPart extends BaseMultipart implements SlottedPart, NormalOcclusionPart {
    private final int side;
    private final boolean hollow;

    public CoverPart(Direction side, boolean hollow) {
        this.side = side.ordinal();
        this.hollow = hollow;
    }

    @Override
    public MultipartType<?> getType() { return null; }

    @Override
    public int getSlotMask() { return 1 << this.side; }

    // A 2/16 slab; a hollow one has a centred hole sized by the centre part.
    @Override
    public VoxelShape getOcclusionShape() {
        // y (1) for DOWN/UP, z (2) for NORTH/SOUTH, x (0) for WEST/EAST.
        var axis = (this.side / 2 + 1) % 3;
        var min = new int[3];
        var max = new int[] {16, 16, 16};
        min[axis] = this.side % 2 * 14;
        max[axis] = min[axis] + 2;
        var shape = new VoxelShape().box(min, max);
        if (!this.hollow) return shape;
        var hole = this.tile().getSlottedPart(PartMap.CENTER.i) instanceof SlottedHollowConnect centre ? centre.getHoleSize(this.side) : 8;
        for (var other : new int[] {(axis + 1) % 3, (axis + 2) % 3}) {
            min[other] = 8 - hole / 2;
            max[other] = 8 + hole / 2;
        }
        shape.voxels.andNot(new VoxelShape().box(min, max).voxels);
        return shape;
    }
}
