// Stand-in for CC: Tweaked.
package dan200.computercraft.api.network.wired;

import net.minecraft.core.*;
import net.neoforged.neoforge.capabilities.*;

public final class WiredElementCapability {
    private static final BlockCapability<WiredElement, Direction> CAPABILITY = new BlockCapability<>();

    public static BlockCapability<WiredElement, Direction> get() { return WiredElementCapability.CAPABILITY; }
}
