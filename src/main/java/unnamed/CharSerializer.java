/*
 * Singleton serializer for a single character. deserialize reads one char from the decoder and
 * boxes it, serialize unboxes a Character and writes it, and the shared descriptor declares the
 * primitive char kind.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class CharSerializer implements Deserializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final CharDescriptor descriptor = new CharDescriptor("kotlin.Char", kotlinx.serialization.descriptors.PrimitiveKind.CHAR.INSTANCE);

    @Override
    public final Object deserialize(Record decoder) {
        return Character.valueOf(decoder.readChar());
    }

    @Override
    public final void serialize(SerialEncoder encoder, Object obj) {
        // obj must be a non-null Character. Anything else throws at the cast or at unboxing.
        encoder.writeChar(((Character) obj).charValue());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
