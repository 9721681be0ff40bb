// Stand-in for CB Multipart.
package codechicken.multipart.api;

import codechicken.multipart.api.part.*;

import java.util.function.*;

public final class SimpleMultipartType<T extends MultiPart> extends MultipartType<T> {
    private final Function<Boolean, T> factory;

    public SimpleMultipartType(Function<Boolean, T> factory) { this.factory = factory; }

    @Override
    public T createPart(boolean client) { return this.factory.apply(client); }
}
