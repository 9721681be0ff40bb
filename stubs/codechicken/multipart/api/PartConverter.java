// Stand-in for CB Multipart.
package codechicken.multipart.api;

import codechicken.multipart.api.part.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public abstract class PartConverter {
    public static final Registry<PartConverter> PART_CONVERTERS = new Registry<>();

    public abstract ConversionResult<Collection<MultiPart>> convert(LevelAccessor world, BlockPos pos, BlockState state);

    protected static ConversionResult<Collection<MultiPart>> emptyResultList() { return new ConversionResult<>(List.of(), false); }

    public record ConversionResult<T>(T result, boolean success) {
        public static <T> ConversionResult<T> success(T result) { return new ConversionResult<>(result, true); }
    }
}
