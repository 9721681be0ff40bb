// Stand-in for CodeChickenLib.
package codechicken.lib.data;

public interface MCDataInput { int readUByte(); }
