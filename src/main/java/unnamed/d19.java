package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * kotlinx.serialization's {@link StringSerializer} (String values) under the name its callers use: reads, writes
 * and the descriptor hand on to the served one.
 */
public final class d19 implements Deserializer {
    public static final d19 a = new d19();
    private static final KSerializer served = StringSerializer.INSTANCE;
    private static final WriteBuffer descriptor = new ForwardingDescriptor(served.getDescriptor()) {
    };

    @Override
    public WriteBuffer getDescriptor() {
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
