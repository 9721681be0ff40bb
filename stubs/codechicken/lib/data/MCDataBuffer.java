// Stand-in for CodeChickenLib.
package codechicken.lib.data;

import java.util.*;

public final class MCDataBuffer extends ArrayDeque<Byte> implements MCDataInput, MCDataOutput {
    @Override
    public void writeByte(int value) { this.add((byte) value); }

    @Override
    public int readUByte() { return this.remove() & 0xFF; }
}
