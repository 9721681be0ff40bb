// Stand-in for CC: Tweaked.
package dan200.computercraft.api;

import dan200.computercraft.api.network.wired.*;

public final class ComputerCraftAPI {
    /**
     * Ignores the element, unlike CC: Tweaked.
     */
    public static WiredNode createWiredNodeForElement(WiredElement element) { return new WiredNode(); }
}
