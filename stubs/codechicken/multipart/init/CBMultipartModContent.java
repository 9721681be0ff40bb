// Stand-in for CB Multipart.
package codechicken.multipart.init;

import java.util.function.*;

import net.minecraft.world.level.block.*;

public final class CBMultipartModContent {
    /**
     * The block here is never entered in BuiltInRegistries.BLOCK, unlike the registered block the
     * library supplies.
     */
    private static final Block BLOCK = new Block();
    public static final Supplier<Block> MULTIPART_BLOCK = () -> CBMultipartModContent.BLOCK;
}
