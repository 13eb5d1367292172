/*
 * Serializes strings by handing each read and write to kotlinx.serialization's StringSerializer,
 * through the single INSTANCE.
 */
package unnamed;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/** The serializer of strings, handed on to the library's {@link StringSerializer}. */
public final class StringKeySerializer implements Deserializer {
    public static final StringKeySerializer INSTANCE = new StringKeySerializer();
    /**
     * Made once around the library serializer's descriptor, so getDescriptor returns this same
     * object on every call.
     */
    private static final SerialDescriptor DESCRIPTOR = new ForwardingDescriptor(StringSerializer.INSTANCE.getDescriptor()) {
    };

    private StringKeySerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Object deserialize(Record decoder) {
        return StringSerializer.INSTANCE.deserialize(decoder);
    }

    @Override
    public void serialize(SerialEncoder encoder, Object value) {
        // The cast throws ClassCastException for a value that is not a String.
        StringSerializer.INSTANCE.serialize(encoder, (String) value);
    }
}
