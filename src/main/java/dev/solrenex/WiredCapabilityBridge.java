/*
 * Publishes a CablePart's wired element as the ComputerCraft wired-element capability of CB
 * Multipart's block, and invalidates the cached capability when CablePart changes. Lookups go to
 * the tile's center slot and are filtered by side through exposesElement.
 */
package dev.solrenex;

import codechicken.multipart.block.TileMultipart;
import codechicken.multipart.init.CBMultipartModContent;
import codechicken.multipart.util.PartMap;

import dan200.computercraft.api.network.wired.WiredElement;
import dan200.computercraft.api.network.wired.WiredElementCapability;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.jetbrains.annotations.Nullable;

public final class WiredCapabilityBridge {
    private WiredCapabilityBridge() {
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Registered only for the multipart block; any other block entity yields null.
        event.registerBlock(WiredElementCapability.get(), (level, pos, state, blockEntity, side) ->
                blockEntity instanceof TileMultipart tile ? getCapability(tile, side) : null,
            CBMultipartModContent.MULTIPART_BLOCK.get());
    }

    public static void refresh(TileMultipart tile) {
        var level = tile.getLevel();
        // A tile with no level has nothing to invalidate.
        if (level != null) level.invalidateCapabilities(tile.getBlockPos());
    }

    private static @Nullable WiredElement getCapability(TileMultipart tile, @Nullable Direction side) {
        // Removed tiles or tiles without a level expose nothing.
        if (tile.isRemoved() || !tile.hasLevel()) return null;

        var part = tile.getSlottedPart(PartMap.CENTER.i);
        // Any other part in the center slot, or a side the cable does not expose, yields null.
        return part instanceof CablePart cable && cable.exposesElement(side) ? cable.getElement() : null;
    }
}
