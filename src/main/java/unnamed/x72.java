package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

/** Descriptor text helpers of kotlinx.serialization. */
public final class x72 {
    private x72() {
    }

    /** The descriptor as "name(element: type, ...)", as the library renders descriptors. */
    public static String Z(SerialDescriptor descriptor) {
        return PluginGeneratedSerialDescriptorKt.toStringImpl(descriptor);
    }
}
