// Stand-in for NeoForge.
package net.neoforged.neoforge.capabilities;

import java.util.*;

import net.minecraft.world.level.block.*;

public final class BlockCapability<T, C> { public final Map<Block, IBlockCapabilityProvider<T, C>> providers = new HashMap<>(); }
