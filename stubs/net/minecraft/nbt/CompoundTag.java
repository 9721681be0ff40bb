// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

/**
 * This holds only bytes and prints as a map, such as {k=1}, not as SNBT.
 */
public final class CompoundTag extends HashMap<String, Byte> {
    public void putByte(String key, byte value) { this.put(key, value); }
    public byte getByte(String key) { return this.getOrDefault(key, (byte) 0); }
}
