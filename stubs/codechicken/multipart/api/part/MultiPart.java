// Stand-in for CB Multipart.
package codechicken.multipart.api.part;

import codechicken.lib.data.*;
import codechicken.multipart.api.*;
import codechicken.multipart.block.*;
import codechicken.multipart.util.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.shapes.*;

public interface MultiPart {
    MultipartType<?> getType();

    void bind(TileMultipart tile);

    default void onWorldJoin() {}
    default void onWorldSeparate() {}
    default void onRemoved() {}
    default void onNeighborBlockChanged(BlockPos neighbor) {}
    default void onPartChanged(MultiPart part) {}
    default void save(CompoundTag tag, HolderLookup.Provider registries) {}
    default void load(CompoundTag tag, HolderLookup.Provider registries) {}
    default void writeDesc(MCDataOutput packet) {}
    default void readDesc(MCDataInput packet) {}
    default void readUpdate(MCDataInput packet) {}
    default VoxelShape getShape(CollisionContext context) { return new VoxelShape(); }
    default Iterable<ItemStack> getDrops() { return List.of(); }
    default ItemStack getCloneStack(PartRayTraceResult hit, Player player) { return null; }
}
