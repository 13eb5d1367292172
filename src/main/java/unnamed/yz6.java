package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

/** A {@link PluginGeneratedSerialDescriptor} whose callers add elements with {@link #k}. */
public final class yz6 extends PluginGeneratedSerialDescriptor {
    public yz6(String serialName, GeneratedSerializer serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }

    public void k(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
