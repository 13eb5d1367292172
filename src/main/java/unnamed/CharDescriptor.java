package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

/** The descriptor of a primitive value, handed on to the library's primitive descriptor. */
public final class CharDescriptor extends ForwardingDescriptor {
    public CharDescriptor(String serialName, PrimitiveKind kind) {
        super(new PrimitiveSerialDescriptor(serialName, kind));
    }
}
