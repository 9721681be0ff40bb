// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.*;

public final class RegisterEvent extends Event {}
