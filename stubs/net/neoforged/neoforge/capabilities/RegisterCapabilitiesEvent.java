// Stand-in for NeoForge.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.*;

public final class RegisterCapabilitiesEvent extends Event {
    public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider, Block... blocks) {
        // Overwrites prior providers; NeoForge keeps all.
        for (var block : blocks) capability.providers.put(block, provider);
    }
}
