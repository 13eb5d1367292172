package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A serializer: kotlinx.serialization's own {@link KSerializer}, whose implementations read from a
 * {@link Record} and write to a {@link SerialEncoder}. Decoders and encoders of the library reach them
 * through the bridge methods.
 */
public interface Deserializer extends KSerializer {
    @Override
    SerialDescriptor getDescriptor();

    /** The descriptor, under the name some implementations use. */
    default SerialDescriptor descriptor() {
        return getDescriptor();
    }

    Object deserialize(Record decoder);

    void serialize(SerialEncoder encoder, Object value);

    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(Record.of(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        serialize(SerialEncoder.of(encoder), value);
    }
}
