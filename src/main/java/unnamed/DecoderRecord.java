/*
 * Adapts a kotlinx.serialization Decoder to the Record interface by passing each decoding call to
 * the wrapped decoder and returning its result. target() returns that same decoder. decodeInline
 * is the one method that changes the result: it passes the library's inline decoder through
 * Record.of before returning it. beginStructure, by contrast, returns the library's
 * CompositeDecoder unchanged.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.modules.SerializersModule;

/** A {@link Record} that hands every call on to a decoder of the library. */
public final class DecoderRecord implements Record {
    /**
     * Set once by the constructor and read by every method, so each call follows the wrapped
     * decoder's own state and order.
     */
    public final Decoder decoder;

    public DecoderRecord(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public Decoder target() {
        return decoder;
    }

    @Override
    public SerializersModule getSerializersModule() {
        return decoder.getSerializersModule();
    }

    @Override
    public boolean decodeNotNullMark() {
        return decoder.decodeNotNullMark();
    }

    @Override
    public Void decodeNull() {
        return decoder.decodeNull();
    }

    @Override
    public boolean decodeBoolean() {
        return decoder.decodeBoolean();
    }

    @Override
    public byte decodeByte() {
        return decoder.decodeByte();
    }

    @Override
    public short decodeShort() {
        return decoder.decodeShort();
    }

    @Override
    public char decodeChar() {
        return decoder.decodeChar();
    }

    @Override
    public int decodeInt() {
        return decoder.decodeInt();
    }

    @Override
    public long decodeLong() {
        return decoder.decodeLong();
    }

    @Override
    public float decodeFloat() {
        return decoder.decodeFloat();
    }

    @Override
    public double decodeDouble() {
        return decoder.decodeDouble();
    }

    @Override
    public String decodeString() {
        return decoder.decodeString();
    }

    @Override
    public int decodeEnum(SerialDescriptor descriptor) {
        return decoder.decodeEnum(descriptor);
    }

    /**
     * Unlike the other methods, this one wraps its result with Record.of, so the caller decodes
     * the inline value through that result rather than through the raw library decoder.
     */
    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        return Record.of(decoder.decodeInline(descriptor));
    }

    @Override
    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return decoder.beginStructure(descriptor);
    }

    /**
     * Hands the whole strategy to the wrapped decoder, so nested values are read by that decoder
     * directly and not through this record.
     */
    @Override
    public Object decodeSerializableValue(DeserializationStrategy strategy) {
        return decoder.decodeSerializableValue(strategy);
    }

    @Override
    public Object decodeNullableSerializableValue(DeserializationStrategy strategy) {
        return decoder.decodeNullableSerializableValue(strategy);
    }
}
