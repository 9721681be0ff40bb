// Stand-in for NeoForge; the bus itself is real.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge { public static final IEventBus EVENT_BUS = BusBuilder.builder().build(); }
