// Stand-in for Minecraft.
package net.minecraft.world.level;

import codechicken.multipart.block.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.capabilities.*;

public class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final Set<BlockPos> unloaded = new HashSet<>();
    private final MinecraftServer server;

    public Level(MinecraftServer server) {
        this.server = server;
        this.isClientSide = server == null;
    }

    public MinecraftServer getServer() { return this.server; }
    public BlockEntity getBlockEntity(BlockPos pos) { return this.blockEntities.get(pos); }
    /**
     * Decided by the test-filled unloaded set, not by chunk loading as in Minecraft.
     */
    public boolean isLoaded(BlockPos pos) { return !this.unloaded.contains(pos); }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        var blockEntity = this.getBlockEntity(pos);
        var provider = blockEntity == null ? null : capability.providers.get(blockEntity.getBlockState().getBlock());
        return provider == null ? null : provider.getCapability(this, pos, blockEntity.getBlockState(), blockEntity, context);
    }

    /**
     * Empty here; in NeoForge it makes capability caches at pos look again.
     */
    public void invalidateCapabilities(BlockPos pos) {}

    public void neighborChanged(BlockPos pos, Block block, BlockPos fromPos) {
        if (this.getBlockEntity(pos) instanceof TileMultipart tile) tile.parts.forEach(part -> part.onNeighborBlockChanged(fromPos));
    }
}
