// Stand-in for CC: Tweaked.
package dan200.computercraft.api.network.wired;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public interface WiredElement {
    WiredNode getNode();

    Level getLevel();

    Vec3 getPosition();

    String getSenderID();
}
