/*
 * Tests drive the cable part through ExampleHost, which gives each test a fresh server level
 * holding three cables a, b and c in a row along x. Helpers place more cables, advance one server
 * tick and collect connection masks, and look up the wired-element capability. A connection mask
 * holds one bit per Direction ordinal: DOWN 1, UP 2, NORTH 4, SOUTH 8, WEST 16, EAST 32. Links
 * form only on a later tick, not at placement, so most tests call tick() before they check links.
 */
package dev.solrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import codechicken.lib.data.MCDataBuffer;
import codechicken.microblock.api.CoverPart;
import codechicken.multipart.api.MultipartType;
import codechicken.multipart.block.TileMultipart;

import dan200.computercraft.api.network.wired.WiredElementCapability;
import dan200.computercraft.shared.peripheral.modem.wired.CableBlock;
import dan200.computercraft.shared.peripheral.modem.wired.CableModemVariant;

import example.ExampleHost;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.EventHooks;

import org.junit.jupiter.api.Test;

final class SolreNexTest {
    private final Level level = ExampleHost.start();
    /**
     * The cable item; this one stack serves every click in a test.
     */
    private final ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ExampleHost.CABLE));
    /**
     * JUnit makes a new instance for each test method, so each test gets its own level, stack and
     * row. The row has a at x 0 with a hollow east cover, and b at x 1 and c at x 2 with solid
     * east covers.
     */
    private final List<CablePart> row = ExampleHost.row(this.level, this.stack);
    private final CablePart a = this.row.get(0);
    private final CablePart b = this.row.get(1);

    /**
     * The cover creates a multipart tile at pos, because a click where there is no tile is left
     * alone. An UP cover leaves the centre free for the cable, and it returns null if no cable was
     * added.
     */
    private CablePart place(BlockPos pos) {
        TileMultipart.addPart(this.level, pos, new CoverPart(Direction.UP, false));
        ExampleHost.rightClick(this.level, pos, false, this.stack);
        return ExampleHost.cableAt(this.level, pos);
    }

    /**
     * Runs one server tick, which runs the tasks due by then. It returns the masks of a, b and c,
     * then those of the extra cables in argument order.
     */
    private List<Integer> tick(CablePart... more) {
        this.level.getServer().tick();
        return Stream.concat(this.row.stream(), Stream.of(more)).map(CablePart::getConnectionMask).toList();
    }

    /**
     * A null side and each Direction are passed on as the capability context.
     */
    private Object element(BlockPos pos, Direction side) {
        return this.level.getCapability(WiredElementCapability.get(), pos, side);
    }

    @Test
    void startRegistersPartType() {
        assertEquals("solrenex:cable", MultipartType.MULTIPART_TYPES.getKey(this.a.getType()).toString());
    }

    @Test
    void rightClickAddsCableOnServerUsingOneItem() {
        // pos is a free spot with no cable. client is a Level with no server, which makes it
        // client-side.
        var pos = new BlockPos(0, 70, 0);
        var client = new Level(null);
        TileMultipart.addPart(client, pos, new CoverPart(Direction.UP, false));
        TileMultipart.addPart(this.level, pos, new CoverPart(Direction.UP, false));
        // The count is set to 2 so the test can show which clicks use an item.
        this.stack.count = 2;
        // Centre taken, no tile, another item, on a client, in creative.
        assertEquals(List.of("-", "-", "-", "SUCCESS", "CONSUME"), List.of(ExampleHost.rightClick(this.level, this.a.pos(), false, this.stack),
            ExampleHost.rightClick(this.level, pos.relative(Direction.UP), false, this.stack), ExampleHost.rightClick(this.level, pos, false, new ItemStack(new Item())),
            ExampleHost.rightClick(client, pos, false, this.stack), ExampleHost.rightClick(this.level, pos, true, this.stack)));
        // This is the only survival click that uses an item. The three refused clicks, the client
        // click and the creative click all leave the count at 2, so it ends at 1.
        this.place(pos.relative(Direction.EAST));
        // The client click reported SUCCESS but added no part to the client level. The creative
        // click did add the server cable at pos.
        assertEquals(List.of(1, true, false), List.of(this.stack.count, ExampleHost.cableAt(this.level, pos) != null, ExampleHost.cableAt(client, pos) != null));
    }

    @Test
    void convertsPlainCableBlockOnly() {
        // A plain cable: CABLE set, no modem, no sides.
        var cable = BuiltInRegistries.BLOCK.get(ExampleHost.CABLE).defaultBlockState().setValue(CableBlock.CABLE, true);
        var others = cable.setValue(CableBlock.DOWN, true).setValue(CableBlock.NORTH, true).setValue(CableBlock.SOUTH, true).setValue(CableBlock.WEST, true);
        // Expected bits follow Direction ordinals: UP 2 + EAST 32 = 34, and DOWN 1 + NORTH 4 +
        // SOUTH 8 + WEST 16 = 29.
        var states = List.of(cable.setValue(CableBlock.UP, true).setValue(CableBlock.EAST, true), others, cable.setValue(CableBlock.MODEM, CableModemVariant.Attached),
            cable.setValue(CableBlock.CABLE, false), new Block().defaultBlockState());
        var masks = states.stream().map(state -> ModParts.CABLE_CONVERTER.get().convert(this.level, null, state).result())
            .map(parts -> parts.isEmpty() ? -1 : ((CablePart) parts.iterator().next()).getConnectionMask());
        // -1 marks an empty result. The cable with a modem, the state without CABLE and the
        // unrelated block all give one.
        assertEquals(List.of(34, 29, -1, -1, -1), masks.toList());
    }

    @Test
    void connectsNextTickAndNeighboursLinkBackUnlessNotifyIsCancelled() {
        // Placement alone links nothing.
        assertEquals(0, this.a.getConnectionMask());
        // a links EAST to b (32) and b links WEST to a (16). c stays 0 because b's solid east
        // cover stands between them.
        assertEquals(List.of(32, 16, 0), this.tick());
        // The nodes of a and b share one network of 2; c is not in it.
        assertEquals(2, this.a.getElement().getNode().network().size());
        // d joins after a's pass; d's pass tells a to link back.
        var d = this.place(this.a.pos().relative(Direction.WEST));
        // a gains WEST: 32 + 16 = 48, and d gets EAST, 32.
        assertEquals(List.of(48, 16, 0, 32), this.tick(d));
        // The event bus is static and shared with later tests, so the listener cancels only events
        // from this test's level.
        NeoForge.EVENT_BUS.addListener(EventHooks.NeighborNotifyEvent.class, event -> event.setCanceled(event.level == this.level));
        // The new cable above a links DOWN (1), but a stays at 48 without UP because the cancelled
        // notify never reached it.
        assertEquals(List.of(48, 16, 0, 1), this.tick(this.place(this.a.pos().relative(Direction.UP))));
    }

    @Test
    void unloadedSideKeepsItsBitOnlyWhileItsNodeIsHeld() {
        this.tick();
        // a's position now reads as not loaded.
        this.level.unloaded.add(this.a.pos());
        this.b.connectionsChanged();
        // b keeps WEST (16) while a's side cannot be looked at.
        assertEquals(16, this.b.getConnectionMask());
        // Once b leaves and rejoins the world, the next tick leaves b at 0, while a, still
        // unloaded, keeps 32.
        this.b.onWorldSeparate();
        this.b.onWorldJoin();
        assertEquals(List.of(32, 0, 0), this.tick());
    }

    @Test
    void exposesElementOnlyForSidesTheCableCanUse() {
        this.tick();
        var pos = this.b.pos();
        // b's solid cover is on its east face, so only EAST is refused; null, WEST and NORTH all
        // give the same element.
        for (var side : new Direction[] {null, Direction.WEST, Direction.NORTH}) assertEquals(this.b.getElement(), this.element(pos, side));
        assertEquals(null, this.element(pos, Direction.EAST));
        // b's tile keeps its cover, so only the cable leaves it. a's tile is marked removed, and
        // both lookups must then give null.
        this.b.tile().remPart(this.b);
        this.a.tile().setRemoved();
        assertEquals(null, this.element(pos, null));
        assertEquals(null, this.element(this.a.pos(), null));
    }

    @Test
    void removedCableLeavesNetworkAndNeighbourDropsLink() {
        // d is unloaded, so only b's own node can unlink d.
        var d = this.place(this.b.pos().relative(Direction.UP));
        this.tick();
        this.level.unloaded.add(d.pos());
        // Removing b must clear a's EAST bit (32 to 0) and leave d's node alone in a network of 1.
        this.b.tile().remPart(this.b);
        assertEquals(List.of(0, 1), List.of(this.a.getConnectionMask(), d.getElement().getNode().network().size()));
    }

    @Test
    void savesAndLoadsSixBits() {
        var tag = new CompoundTag();
        // 0b1100010 is 98, which is bits 64, 32 and 2.
        tag.putByte("Connections", (byte) 0b1100010);
        this.a.load(tag, null);
        tag = new CompoundTag();
        this.a.save(tag, null);
        // Only the six face bits survive: 98 loses bit 64 and saves as 34, EAST + UP.
        assertEquals(34, tag.getByte("Connections"));
    }

    @Test
    void clientFollowsDescriptionThenEachUpdate() {
        this.tick();
        var packet = new MCDataBuffer();
        this.a.writeDesc(packet);
        // A bare part on a client-side level with no server, fed only from packets.
        var client = new CablePart();
        TileMultipart.addPart(new Level(null), this.a.pos(), client);
        // readDesc takes the bytes off the buffer, so it is empty afterwards and is reused below.
        client.readDesc(packet);
        assertEquals(32, client.getConnectionMask());
        this.b.tile().remPart(this.b);
        // Each sendUpdate on a's tile queues one buffer, and removing b is expected to queue two.
        assertEquals(2, this.a.tile().updates.size());
        // Replaying them in order brings the client to a's new mask, 0.
        this.a.tile().updates.forEach(client::readUpdate);
        assertEquals(0, client.getConnectionMask());
        // 0b11000101 has two high bits beyond the six faces, so readDesc keeps 0b101, which is
        // DOWN and NORTH.
        packet.writeByte(0b11000101);
        client.readDesc(packet);
        assertEquals(0b101, client.getConnectionMask());
    }

    @Test
    void shapeAndRenderStateFollowMask() {
        this.tick();
        // The 4x4x4 core is 64 voxels and the east arm from x 10 to 16 is 6x4x4 = 96, giving 160.
        // The occlusion shape is expected to match, and the render state shows CABLE and EAST but
        // not UP.
        var state = this.a.getCurrentState();
        // A 4x4x4 core and a 4x4x6 arm east, in 1/16 cubes.
        assertEquals(List.of(160, 160, true, true, false), List.of(this.a.getShape(null).voxels.cardinality(), this.a.getOcclusionShape().voxels.cardinality(),
            state.getValue(CableBlock.CABLE), state.getValue(CableBlock.EAST), state.getValue(CableBlock.UP)));
    }

    @Test
    void dropsAndPicksOneCableItem() {
        var drops = this.a.getDrops().iterator();
        // A cable drops exactly one stack, and both that stack and the pick-block stack hold the
        // cable item.
        assertEquals(List.of(this.stack.item, false, this.stack.item), List.of(drops.next().item, drops.hasNext(), this.a.getCloneStack(null, null).item));
    }
}
