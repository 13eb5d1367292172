package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A decoder: kotlinx.serialization's own {@link Decoder}, with the member names its callers use.
 */
public interface Record extends Decoder {
    /** Begins reading a structure of the given descriptor. */
    default ValueAccessor beginRead(SerialDescriptor descriptor) {
        return CompositeDecoderAccessor.of(beginStructure(descriptor));
    }

    /** The library decoder this one reads from: itself, or the one an adapter hands on to. */
    default Decoder target() {
        return this;
    }

    default char readChar() {
        return decodeChar();
    }

    /** The decoder itself when it is already a Record, else a Record handing on to it. */
    static Record of(Decoder decoder) {
        return decoder instanceof Record ? (Record) decoder : new DecoderRecord(decoder);
    }
}
