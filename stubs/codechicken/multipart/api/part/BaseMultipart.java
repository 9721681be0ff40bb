// Stand-in for CB Multipart.
package codechicken.multipart.api.part;

import codechicken.lib.data.*;
import codechicken.multipart.block.*;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public abstract class BaseMultipart implements MultiPart {
    private TileMultipart tile;

    @Override
    public void bind(TileMultipart tile) { this.tile = tile; }
    public TileMultipart tile() { return this.tile; }
    public boolean hasTile() { return this.tile != null; }
    public Level level() { return this.tile.getLevel(); }
    public boolean hasLevel() { return this.hasTile() && this.tile.hasLevel(); }
    public BlockPos pos() { return this.tile.getBlockPos(); }

    /**
     * Queues the packet on the tile, whereas CB Multipart sends it to watching clients.
     */
    public void sendUpdate(Consumer<MCDataOutput> writer) {
        var packet = new MCDataBuffer();
        writer.accept(packet);
        this.tile.updates.add(packet);
    }
}
