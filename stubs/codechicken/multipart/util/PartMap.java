// Stand-in for CB Multipart.
package codechicken.multipart.util;

public enum PartMap {
    CENTER(6);

    public final int i, mask;

    PartMap(int i) {
        this.i = i;
        this.mask = 1 << i;
    }
}
