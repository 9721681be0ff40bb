// Stand-in for CC: Tweaked.
package dan200.computercraft.shared.peripheral.modem.wired;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public final class CableShapes {
    private static final List<Property<Boolean>> SIDES =
        List.of(CableBlock.DOWN, CableBlock.UP, CableBlock.NORTH, CableBlock.SOUTH, CableBlock.WEST, CableBlock.EAST);

    // A 4/16 core, stretched to each face the state reaches.
    public static VoxelShape getCableShape(BlockState state) {
        // CABLE is never read, so a state without a cable still gets the core here, where CC:
        // Tweaked gives an empty shape.
        var shape = new VoxelShape().box(new int[] {6, 6, 6}, new int[] {10, 10, 10});
        for (var side : Direction.values()) {
            if (!state.getValue(CableShapes.SIDES.get(side.ordinal()))) continue;
            var steps = new int[] {side.stepX, side.stepY, side.stepZ};
            var min = new int[3];
            var max = new int[3];
            for (var axis = 0; axis < 3; axis++) {
                min[axis] = steps[axis] < 0 ? 0 : 6;
                max[axis] = steps[axis] > 0 ? 16 : 10;
            }
            shape.box(min, max);
        }
        return shape;
    }
}
