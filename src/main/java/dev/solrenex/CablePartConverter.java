/*
 * Turns a plain ComputerCraft cable block into a CablePart so the multipart system can take it
 * over, keeping its arms. A single shared instance is registered in ModParts, and convert
 * delegates to fromBlockState, which returns null for anything it cannot convert.
 */
package dev.solrenex;

import codechicken.multipart.api.PartConverter;
import codechicken.multipart.api.part.MultiPart;

import dan200.computercraft.shared.peripheral.modem.wired.CableBlock;
import dan200.computercraft.shared.peripheral.modem.wired.CableModemVariant;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class CablePartConverter extends PartConverter {
    public static final CablePartConverter INSTANCE = new CablePartConverter();

    private CablePartConverter() {
    }

    @Override
    @SuppressWarnings("deprecation")
    public ConversionResult<Collection<MultiPart>> convert(LevelAccessor world, BlockPos pos, BlockState state) {
        var part = CablePartConverter.fromBlockState(state);
        // A null part becomes an empty result, meaning no conversion.
        return part == null ? emptyResultList() : ConversionResult.success(Collections.singleton(part));
    }

    public static @Nullable CablePart fromBlockState(BlockState state) {
        // Only bare cables convert: a block that is not a CableBlock, a state without the cable,
        // or any modem variant gives null.
        if (!(state.getBlock() instanceof CableBlock) || !state.getValue(CableBlock.CABLE)
            || state.getValue(CableBlock.MODEM) != CableModemVariant.None) {
            return null;
        }

        var mask = 0;
        // The bits follow Direction ordinals like CablePart.bit and getCurrentState, so converting
        // and rendering map back to the same arms.
        if (state.getValue(CableBlock.DOWN)) mask |= 1;
        if (state.getValue(CableBlock.UP)) mask |= 2;
        if (state.getValue(CableBlock.NORTH)) mask |= 4;
        if (state.getValue(CableBlock.SOUTH)) mask |= 8;
        if (state.getValue(CableBlock.WEST)) mask |= 16;
        if (state.getValue(CableBlock.EAST)) mask |= 32;

        var part = new CablePart();
        // The new part has no tile yet, so setConnectionMask only stores the value.
        part.setConnectionMask(mask);
        return part;
    }
}
