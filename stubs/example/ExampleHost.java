// Stand-in for the game and the other mods: loads SolreNex, uses each feature.
package example;

import codechicken.lib.data.*;
import codechicken.microblock.api.*;
import codechicken.multipart.api.*;
import codechicken.multipart.block.*;
import codechicken.multipart.util.*;

import dan200.computercraft.api.network.wired.*;
import dan200.computercraft.shared.peripheral.modem.wired.*;

import dev.solrenex.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.registries.*;

public final class ExampleHost {
    public static final ResourceLocation CABLE = ResourceLocation.fromNamespaceAndPath("computercraft", "cable");
    private static boolean loaded;

    // Loads the mods once; gives a new server level each call.
    public static Level start() {
        if (!ExampleHost.loaded) {
            ExampleHost.loaded = true;
            // The block and item go straight into the registries before any RegisterEvent, unlike
            // the game, which adds entries while that event runs.
            BuiltInRegistries.BLOCK.register(ExampleHost.CABLE, new CableBlock());
            BuiltInRegistries.ITEM.register(ExampleHost.CABLE, new Item());
            var modBus = BusBuilder.builder().build();
            new SolreNex(modBus);
            // As FML does for @EventBusSubscriber classes.
            NeoForge.EVENT_BUS.register(CablePlacementHandler.class);
            // One RegisterEvent is posted for all registries here, whereas NeoForge posts one for
            // each registry.
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterCapabilitiesEvent());
        }
        return new Level(new MinecraftServer());
    }

    // The click's result, or "-" when it was left alone.
    public static String rightClick(Level level, BlockPos pos, boolean creative, ItemStack stack) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(new Player(creative), level, pos, stack));
        return event.isCanceled() ? event.getCancellationResult().toString() : "-";
    }

    public static CablePart cableAt(Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof TileMultipart tile ? (CablePart) tile.getSlottedPart(PartMap.CENTER.i) : null;
    }

    // a, b, c in a row; a's hollow east cover lets it reach b, b's solid one keeps it from c.
    public static List<CablePart> row(Level level, ItemStack stack) {
        var positions = List.of(new BlockPos(0, 64, 0), new BlockPos(1, 64, 0), new BlockPos(2, 64, 0));
        for (var pos : positions) {
            TileMultipart.addPart(level, pos, new CoverPart(Direction.EAST, pos.x() == 0));
            ExampleHost.rightClick(level, pos, false, stack);
        }
        return positions.stream().map(pos -> ExampleHost.cableAt(level, pos)).toList();
    }

    public static void main(String[] args) {
        var level = ExampleHost.start();
        System.out.println("type " + MultipartType.MULTIPART_TYPES.getKey(ModParts.CABLE.get()));
        var stack = new ItemStack(BuiltInRegistries.ITEM.get(ExampleHost.CABLE));
        stack.count = 9;
        var cables = ExampleHost.row(level, stack);
        var a = cables.get(0);
        var b = cables.get(1);
        var top = a.pos().relative(Direction.UP);
        TileMultipart.addPart(level, top, new CoverPart(Direction.UP, false));
        // Centre taken, no tile, then creative.
        for (var pos : List.of(a.pos(), top.relative(Direction.UP), top)) {
            System.out.println("click " + ExampleHost.rightClick(level, pos, pos == top, stack));
        }
        var state = BuiltInRegistries.BLOCK.get(ExampleHost.CABLE).defaultBlockState().setValue(CableBlock.CABLE, true).setValue(CableBlock.UP, true)
            .setValue(CableBlock.EAST, true);
        var converter = ModParts.CABLE_CONVERTER.get();
        System.out.println(stack.count + " left\nconverted " + ((CablePart) converter.convert(level, a.pos(), state).result().iterator().next()).getConnectionMask()
            + ", with a modem " + converter.convert(level, a.pos(), state.setValue(CableBlock.MODEM, CableModemVariant.Attached)).result());
        level.getServer().tick();
        System.out.print("masks " + cables.stream().map(CablePart::getConnectionMask).toList() + ", a's network " + a.getElement().getNode().network().size());
        level.unloaded.add(a.pos());
        b.connectionsChanged();
        level.unloaded.clear();
        System.out.println(", b with a unloaded " + b.getConnectionMask() + "\nb, east: " + level.getCapability(WiredElementCapability.get(), b.pos(), Direction.EAST));
        var tag = new CompoundTag();
        a.save(tag, null);
        var loaded = new CablePart();
        loaded.load(tag, null);
        // A client joins now; its description holds earlier updates.
        var packet = new MCDataBuffer();
        a.writeDesc(packet);
        a.tile().updates.clear();
        var client = ModParts.CABLE.get().createPart(true);
        TileMultipart.addPart(new Level(null), a.pos(), client);
        client.readDesc(packet);
        System.out.println("saved " + tag + ", loaded " + loaded.getConnectionMask() + "\nclient " + client.getConnectionMask() + "\nshape " + a.getShape(null).voxels.cardinality() + ", east "
            + a.getCurrentState().getValue(CableBlock.EAST) + "\ndrops " + BuiltInRegistries.ITEM.getKey(a.getDrops().iterator().next().item)
            + ", picks " + BuiltInRegistries.ITEM.getKey(a.getCloneStack(null, null).item));
        b.tile().remPart(b);
        a.tile().updates.forEach(client::readUpdate);
        System.out.println("b removed: a " + a.getConnectionMask() + ", client " + client.getConnectionMask());
    }
}
