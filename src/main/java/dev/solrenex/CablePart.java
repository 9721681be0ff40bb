/*
 * Lets a ComputerCraft cable sit in the center slot of a CB Multipart tile and take part in the
 * wired network. The low six bits of connectionMask record which sides are linked, one bit per
 * Direction ordinal. On the server, connectionsChanged rebuilds that mask by querying each
 * neighbour's wired-element capability and asking the tile whether the new shape still fits, and
 * it links or unlinks this element's node to match. Mask changes are saved as one byte, sent to
 * clients, and mapped to a cached cable block state that supplies shape and model. onWorldJoin
 * schedules the first rebuild for the next tick, and onWorldSeparate detaches the node.
 */
package dev.solrenex;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;
import codechicken.microblock.api.SlottedHollowConnect;
import codechicken.multipart.api.MultipartType;
import codechicken.multipart.api.part.BaseMultipart;
import codechicken.multipart.api.part.ModelRenderPart;
import codechicken.multipart.api.part.MultiPart;
import codechicken.multipart.api.part.NormalOcclusionPart;
import codechicken.multipart.api.part.SlottedPart;
import codechicken.multipart.util.PartMap;
import codechicken.multipart.util.PartRayTraceResult;

import dan200.computercraft.api.network.wired.WiredElement;
import dan200.computercraft.api.network.wired.WiredElementCapability;
import dan200.computercraft.api.network.wired.WiredNode;
import dan200.computercraft.shared.peripheral.modem.wired.CableBlock;
import dan200.computercraft.shared.peripheral.modem.wired.CableModemVariant;
import dan200.computercraft.shared.peripheral.modem.wired.CableShapes;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.event.EventHooks;

import org.jetbrains.annotations.Nullable;

public final class CablePart extends BaseMultipart implements ModelRenderPart, NormalOcclusionPart, SlottedPart, SlottedHollowConnect {
    private static final String CONNECTIONS_TAG = "Connections";
    private static final ResourceLocation CABLE_ID =
        ResourceLocation.fromNamespaceAndPath("computercraft", "cable");
    /**
     * Cached once because values() returns a new array on each call, and the loops below run on
     * every neighbour change.
     */
    private static final Direction[] DIRECTIONS = Direction.values();
    /**
     * One slot per possible six-bit mask (2^6 = 64), filled lazily by getCurrentState and shared
     * by all cable parts.
     */
    private static final BlockState[] RENDER_STATES = new BlockState[64];

    private final CablePartElement element = new CablePartElement(this);
    /**
     * Indexed by Direction ordinal, it holds the node each side is currently linked to, so
     * replaceNeighbor knows what to disconnect.
     */
    private final WiredNode[] neighbors = new WiredNode[DIRECTIONS.length];
    /**
     * Set while the server-side node may hold links; onWorldSeparate and the deferred task both
     * check it so cleanup runs once and stale tasks do nothing.
     */
    private boolean joined;
    private int connectionMask;

    @Override
    public MultipartType<?> getType() {
        return ModParts.CABLE.get();
    }

    public CablePartElement getElement() {
        return this.element;
    }

    /**
     * A null side always exposes the element. A real side exposes it when it is already connected,
     * or when adding that side would still be accepted by the tile, so a neighbour can find the
     * cable before the mask includes it.
     */
    public boolean exposesElement(@Nullable Direction side) {
        return side == null || this.connects(side)
            || this.hasTile() && this.canUseConnectionMask(this.connectionMask | CablePart.bit(side));
    }

    public int getConnectionMask() {
        return this.connectionMask;
    }

    public boolean connects(Direction direction) {
        return (this.connectionMask & CablePart.bit(direction)) != 0;
    }

    public void setConnectionMask(int connectionMask) {
        // Only the six direction bits are kept, e.g. 0b1000101 becomes 0b000101.
        var normalized = connectionMask & 0b111111;
        // Returning early on an unchanged mask skips the shape notification, packet and capability
        // invalidation.
        if (this.connectionMask == normalized) return;

        this.connectionMask = normalized;
        if (this.hasTile()) {
            this.tile().notifyShapeChange();
            this.tile().setChanged();
            if (!this.level().isClientSide) {
                // Clients apply this byte in readUpdate, and the capability is invalidated so
                // neighbours re-query which sides are exposed.
                this.sendUpdate(this::writeState);
                WiredCapabilityBridge.refresh(this.tile());
            }
        }
    }

    public void connectionsChanged() {
        if (!this.hasLevel() || this.level().isClientSide) return;

        // Nodes may be linked below, so the part is marked joined to make onWorldSeparate detach
        // them later.
        this.joined = true;

        var newConnections = 0;
        for (var direction : DIRECTIONS) {
            var neighborIndex = direction.ordinal();
            var neighborPos = this.pos().relative(direction);

            // Keep connections towards unloaded chunks as they were
            if (!this.level().isLoaded(neighborPos)) {
                // An unloaded side keeps its bit only if a node was stored there, and that stored
                // link is left untouched.
                if (this.neighbors[neighborIndex] != null) newConnections |= CablePart.bit(direction);
                continue;
            }

            // The neighbour is asked on its face that points back at this part.
            WiredElement neighborCapability = this.level().getCapability(WiredElementCapability.get(), neighborPos, direction.getOpposite());
            var neighbor = neighborCapability == null ? null : neighborCapability.getNode();

            // Sides are accepted greedily in Direction order: with DOWN already accepted (mask 1),
            // UP is tested with mask 3, so an earlier side can make a later one fail.
            var proposedMask = newConnections | CablePart.bit(direction);
            // A rejected side still goes through replaceNeighbor with null, which drops any link
            // it held before.
            if (neighbor == null || !this.canUseConnectionMask(proposedMask)) {
                neighbor = null;
            } else {
                newConnections = proposedMask;
            }

            this.replaceNeighbor(neighborIndex, neighbor);
        }

        this.setConnectionMask(newConnections);
    }

    @Override
    public void onWorldJoin() {
        if (this.level().isClientSide) return;

        WiredCapabilityBridge.refresh(this.tile());
        this.joined = true;
        // Connections are computed a tick later rather than here.
        this.deferConnectionsChanged();
    }

    @Override
    public void onWorldSeparate() {
        if (this.level().isClientSide || !this.joined) return;

        this.joined = false;
        // The node is detached and the array cleared, so the next connectionsChanged sees every
        // side as new and calls connectTo again.
        this.element.getNode().remove();
        for (var i = 0; i < this.neighbors.length; i++) this.neighbors[i] = null;
    }

    @Override
    public void onRemoved() {
        this.onWorldSeparate();
        // After detaching, the capability is invalidated and neighbours are told, so their cables
        // re-check this position.
        this.capabilityChanged();
    }

    @Override
    public void onNeighborBlockChanged(BlockPos neighbor) {
        this.connectionsChanged();
    }

    @Override
    public void onPartChanged(@Nullable MultiPart part) {
        if (part == this) return;

        this.connectionsChanged();
        // connectionsChanged already returns on the client, but capabilityChanged does not, so the
        // side check is needed here.
        if (!this.level().isClientSide) this.capabilityChanged();
    }

    private void capabilityChanged() {
        WiredCapabilityBridge.refresh(this.tile());
        this.notifyLoadedNeighbours();
    }

    // Recomputes connections on the next server tick, as long as the part is still in the same tile
    private void deferConnectionsChanged() {
        // Captured so the task can tell whether the part has since moved to another tile.
        @SuppressWarnings("resource") var joinedTile = this.tile();
        var server = Objects.requireNonNull(this.level().getServer());
        // The tick count plus one runs the task on the next server tick.
        server.tell(new TickTask(server.getTickCount() + 1, () -> {
            if (!this.joined || !this.hasTile() || this.tile() != joinedTile) return;

            this.connectionsChanged();
            // Neighbours are told so their own cables re-run their connection checks against this
            // part's capability.
            this.notifyLoadedNeighbours();
        }));
    }

    /**
     * Only loaded positions are notified, and only if NeoForge's neighbour-notify event is not
     * canceled; each neighbour sees this tile's block as the source.
     */
    private void notifyLoadedNeighbours() {
        var sourcePos = this.pos();
        var sourceState = this.tile().getBlockState();
        var directions = EnumSet.noneOf(Direction.class);
        for (var direction : DIRECTIONS) {
            if (this.level().isLoaded(sourcePos.relative(direction))) directions.add(direction);
        }
        if (!directions.isEmpty() && !EventHooks.onNeighborNotify(this.level(), sourcePos, sourceState, directions, false).isCanceled()) {
            for (var direction : directions) this.level().neighborChanged(sourcePos.relative(direction), sourceState.getBlock(), sourcePos);
        }
    }

    @Override
    public void save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putByte(CablePart.CONNECTIONS_TAG, (byte) this.connectionMask);
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // No notifications are sent here, and the value is masked again to six bits.
        this.connectionMask = tag.getByte(CablePart.CONNECTIONS_TAG) & 0b111111;
    }

    @Override
    public void writeDesc(MCDataOutput packet) {
        this.writeState(packet);
    }

    @Override
    public void readDesc(MCDataInput packet) {
        // readUByte yields 0 to 255, so the same six-bit mask is applied.
        this.connectionMask = packet.readUByte() & 0b111111;
    }

    @Override
    public void readUpdate(MCDataInput packet) {
        // Unlike the initial description, an update also refreshes the shape and redraws the tile.
        this.readDesc(packet);
        this.tile().notifyShapeChange();
        this.tile().markRender();
    }

    @Override
    public VoxelShape getShape(CollisionContext context) {
        return CableShapes.getCableShape(this.getCurrentState());
    }

    @Override
    public BlockState getCurrentState() {
        var index = this.connectionMask & 0b111111;

        var existing = CablePart.RENDER_STATES[index];
        if (existing != null) return existing;

        // The cast requires that the block registered under this id is a CableBlock.
        var cable = Objects.requireNonNull((CableBlock) BuiltInRegistries.BLOCK.get(CablePart.CABLE_ID));
        // The bits follow Direction ordinals as bit() does, so mask 0b000110 (UP and NORTH) gives
        // a state with only UP and NORTH arms.
        var state = cable.defaultBlockState()
            .setValue(CableBlock.CABLE, true)
            .setValue(CableBlock.MODEM, CableModemVariant.None)
            .setValue(CableBlock.DOWN, (index & 1) != 0)
            .setValue(CableBlock.UP, (index & 2) != 0)
            .setValue(CableBlock.NORTH, (index & 4) != 0)
            .setValue(CableBlock.SOUTH, (index & 8) != 0)
            .setValue(CableBlock.WEST, (index & 16) != 0)
            .setValue(CableBlock.EAST, (index & 32) != 0);

        CablePart.RENDER_STATES[index] = state;
        return state;
    }

    @Override
    public VoxelShape getOcclusionShape() {
        return CableShapes.getCableShape(this.getCurrentState());
    }

    @Override
    public int getSlotMask() {
        // The center slot is the one WiredCapabilityBridge reads the cable from, so a tile holds
        // at most one cable.
        return PartMap.CENTER.mask;
    }

    @Override
    public int getHoleSize(int side) {
        return 4;
    }

    @Override
    public Iterable<ItemStack> getDrops() {
        return List.of(CablePart.cableStack());
    }

    @Override
    public ItemStack getCloneStack(PartRayTraceResult hit, Player player) {
        return CablePart.cableStack();
    }

    private static ItemStack cableStack() {
        return new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.get(CablePart.CABLE_ID)));
    }

    // Temporarily applies the mask to check whether the tile still accepts the resulting shape
    boolean canUseConnectionMask(int proposedMask) {
        var currentMask = this.connectionMask;
        this.connectionMask = proposedMask & 0b111111;
        var allowed = this.tile().canReplacePart(this, this);
        this.connectionMask = currentMask;
        return allowed;
    }

    /**
     * The same node is a no-op; otherwise the old link is cut before the new one is made, keeping
     * the node's links equal to the array.
     */
    private void replaceNeighbor(int index, @Nullable WiredNode neighbor) {
        var current = this.neighbors[index];
        if (current == neighbor) return;

        if (current != null) this.element.getNode().disconnectFrom(current);
        this.neighbors[index] = neighbor;
        if (neighbor != null) this.element.getNode().connectTo(neighbor);
    }

    private void writeState(MCDataOutput packet) {
        packet.writeByte(this.connectionMask);
    }

    /**
     * One bit per Direction ordinal, from DOWN = 1 to EAST = 32.
     */
    private static int bit(Direction direction) {
        return 1 << direction.ordinal();
    }
}
