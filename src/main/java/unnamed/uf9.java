package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * An encoder: kotlinx.serialization's own {@link AbstractEncoder}, with the short member names its
 * callers use. An element is written as {@link #e} for its index, then its value.
 */
public abstract class uf9 extends AbstractEncoder {
    /** The encoder itself when it already is a uf9, else a uf9 handing on to it. */
    public static uf9 of(Encoder encoder) {
        return encoder instanceof uf9 ? (uf9) encoder : new EncoderAdapter(encoder);
    }

    /** The library encoder this one writes to: itself, or the one an adapter hands on to. */
    public Encoder target() {
        return this;
    }

    public final boolean e(SerialDescriptor descriptor, int index) {
        return encodeElement(descriptor, index);
    }

    public final void j(long value) {
        encodeLong(value);
    }

    public final void q(SerialDescriptor descriptor, int index, String value) {
        encodeStringElement(descriptor, index, value);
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
