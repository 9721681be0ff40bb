// Stand-in for CB Microblock.
package codechicken.microblock.api;

public interface SlottedHollowConnect { int getHoleSize(int side); }
