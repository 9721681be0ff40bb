/*
 * Mod entry point that hooks part registration and capability registration onto the mod event bus.
 */
package dev.solrenex;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(SolreNex.MOD_ID)
public final class SolreNex {
    public static final String MOD_ID = "solrenex";

    public SolreNex(IEventBus modBus) {
        ModParts.register(modBus);
        modBus.addListener(WiredCapabilityBridge::registerCapabilities);
    }
}
