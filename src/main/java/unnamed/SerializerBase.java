package unnamed;

/**
 * A plugin-generated serializer ({@link Serializer}) whose implementations name reading {@code decode} and
 * writing {@code encode}: the library's deserialize and serialize hand on to them.
 */
public interface SerializerBase extends Serializer {
    Object decode(Record decoder);

    void encode(SerialEncoder encoder, Object value);

    @Override
    default Object deserialize(Record decoder) {
        return decode(decoder);
    }

    @Override
    default void serialize(SerialEncoder encoder, Object value) {
        encode(encoder, value);
    }
}
