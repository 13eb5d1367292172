package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * An encoder: kotlinx.serialization's own {@link AbstractEncoder}, with the short member names its
 * callers use. An element is written as {@link #e} for its index, then its value.
 */
public abstract class SerialEncoder extends AbstractEncoder {
    /** The encoder itself when it already is a SerialEncoder, else a SerialEncoder handing on to it. */
    public static SerialEncoder of(Encoder encoder) {
        return encoder instanceof SerialEncoder ? (SerialEncoder) encoder : new EncoderAdapter(encoder);
    }

    /** The library encoder this one writes to: itself, or the one an adapter hands on to. */
    public Encoder target() {
        return this;
    }

    public final boolean e(SerialDescriptor descriptor, int index) {
        return encodeElement(descriptor, index);
    }

    public final void a(boolean value) {
        encodeBoolean(value);
    }

    public final Encoder g(SerialDescriptor descriptor) {
        return encodeInline(descriptor);
    }

    public final void b(byte value) {
        encodeByte(value);
    }

    public final void c(char value) {
        encodeChar(value);
    }

    public final void writeChar(char value) {
        encodeChar(value);
    }
}
