package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * kotlinx.serialization's {@link LongSerializer} (Long values) under the name its callers use: reads, writes
 * and the descriptor hand on to the served one.
 */
public final class LongDeserializer implements Deserializer {
    public static final LongDeserializer INSTANCE = new LongDeserializer();
    private static final KSerializer served = LongSerializer.INSTANCE;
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
