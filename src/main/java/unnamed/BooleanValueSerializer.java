package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * kotlinx.serialization's {@link BooleanSerializer} (Boolean values) under the name its callers use: reads, writes
 * and the descriptor hand on to the served one.
 */
public final class BooleanValueSerializer implements Deserializer {
    public static final BooleanValueSerializer INSTANCE = new BooleanValueSerializer();
    private static final KSerializer served = BooleanSerializer.INSTANCE;
    private static final SerialDescriptor descriptor = new ForwardingDescriptor(served.getDescriptor()) {
    };

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Record decoder) {
        return served.deserialize(decoder);
    }

    @Override
    public void serialize(SerialEncoder encoder, Object value) {
        served.serialize(encoder, value);
    }
}
