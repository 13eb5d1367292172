package unnamed;

import kotlinx.serialization.encoding.Decoder;

/**
 * A decoder: kotlinx.serialization's own {@link Decoder}, with the member names its callers use.
 */
public interface Record extends Decoder {
    /** Begins reading a structure of the given descriptor. */
    default ValueAccessor beginRead(WriteBuffer descriptor) {
        return CompositeDecoderAccessor.of(beginStructure(descriptor));
    }

    default char readChar() {
        return decodeChar();
    }

    /** The decoder itself when it is already a Record, else a Record handing on to it. */
    static Record of(Decoder decoder) {
        return decoder instanceof Record ? (Record) decoder : new DecoderRecord(decoder);
    }
}
