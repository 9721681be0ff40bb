// Stand-in for CodeChickenLib.
package codechicken.lib.data;

public interface MCDataOutput { void writeByte(int value); }
