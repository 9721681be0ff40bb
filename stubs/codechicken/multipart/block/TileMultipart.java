// Stand-in for CB Multipart.
package codechicken.multipart.block;

import codechicken.lib.data.*;
import codechicken.multipart.api.part.*;
import codechicken.multipart.init.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.shapes.*;

public final class TileMultipart extends BlockEntity {
    public final List<MultiPart> parts = new ArrayList<>();
    public final Queue<MCDataBuffer> updates = new ArrayDeque<>();

    private TileMultipart(Level level, BlockPos pos) { super(level, pos, CBMultipartModContent.MULTIPART_BLOCK.get().defaultBlockState()); }

    public MultiPart getSlottedPart(int slot) {
        return this.parts.stream().filter(part -> (TileMultipart.slots(part) & 1 << slot) != 0).findFirst().orElse(null);
    }

    public boolean canAddPart(MultiPart part) { return this.canReplacePart(null, part); }

    // No slot nor shape shared with the others but old.
    public boolean canReplacePart(MultiPart old, MultiPart part) {
        return this.parts.stream().allMatch(other -> other == old
            || (TileMultipart.slots(other) & TileMultipart.slots(part)) == 0 && !TileMultipart.shape(other).overlaps(TileMultipart.shape(part)));
    }

    private static int slots(MultiPart part) { return part instanceof SlottedPart slotted ? slotted.getSlotMask() : 0; }
    private static VoxelShape shape(MultiPart part) { return part instanceof NormalOcclusionPart occluding ? occluding.getOcclusionShape() : new VoxelShape(); }

    public static void addPart(Level level, BlockPos pos, MultiPart part) {
        if (!(level.blockEntities.computeIfAbsent(pos, key -> new TileMultipart(level, key)) instanceof TileMultipart tile)) return;
        tile.parts.add(part);
        part.bind(tile);
        part.onWorldJoin();
        tile.parts.stream().filter(other -> other != part).forEach(other -> other.onPartChanged(part));
    }

    // For the host; an empty tile leaves its position.
    public void remPart(MultiPart part) {
        this.parts.remove(part);
        part.onRemoved();
        this.parts.forEach(other -> other.onPartChanged(part));
        part.bind(null);
        if (this.parts.isEmpty()) {
            this.setRemoved();
            this.level.blockEntities.remove(this.getBlockPos());
        }
    }

    /**
     * Both bodies are empty in this stub, whereas CB Multipart's update the world's view of the
     * shape and redraw the block.
     */
    public void notifyShapeChange() {}
    public void markRender() {}
}
