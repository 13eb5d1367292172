package unnamed;

import kotlinx.serialization.encoding.Decoder;

/**
 * A plugin-generated serializer whose implementation reads from a {@link Record}: the library's
 * {@link kotlinx.serialization.internal.GeneratedSerializer}, with the library's decoder handed on
 * as a Record.
 */
public interface Serializer extends GeneratedSerializer {
    @Override
    Object deserialize(Record decoder);

    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(Record.of(decoder));
    }

    @Override
    Deserializer[] childSerializers();
}
