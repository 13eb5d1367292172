package unnamed;

import kotlinx.serialization.encoding.Decoder;

/**
 * A plugin-generated serializer: the library's
 * {@link kotlinx.serialization.internal.GeneratedSerializer} and a {@link Deserializer}, whose
 * implementations read from the library's decoder and write to a {@link SerialEncoder}.
 */
public interface GeneratedSerializer extends Deserializer, kotlinx.serialization.internal.GeneratedSerializer {
    @Override
    Object deserialize(Decoder decoder);

    @Override
    default Object deserialize(Record decoder) {
        return deserialize((Decoder) decoder);
    }
}
