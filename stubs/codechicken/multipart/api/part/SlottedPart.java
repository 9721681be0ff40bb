// Stand-in for CB Multipart.
package codechicken.multipart.api.part;

public interface SlottedPart { int getSlotMask(); }
