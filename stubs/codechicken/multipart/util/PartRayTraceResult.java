// Stand-in for CB Multipart.
package codechicken.multipart.util;

public final class PartRayTraceResult {}
