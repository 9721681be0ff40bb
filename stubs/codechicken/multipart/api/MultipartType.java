// Stand-in for CB Multipart.
package codechicken.multipart.api;

import codechicken.multipart.api.part.*;

import net.minecraft.core.*;

public abstract class MultipartType<T extends MultiPart> {
    public static final Registry<MultipartType<?>> MULTIPART_TYPES = new Registry<>();

    public abstract T createPart(boolean client);
}
