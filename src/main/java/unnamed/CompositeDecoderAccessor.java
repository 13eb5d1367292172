/*
 * Adapts a kotlinx.serialization CompositeDecoder to the ValueAccessor interface, so callers read
 * a structure's elements through one interface. Each read passes the descriptor and element index
 * straight to the matching decode call, so the values, the errors and the position in the input
 * are all the decoder's own. The decoder expects its order: readCount for the next index, the read
 * of that element, and endRead once readCount reports the end. Wrappers hold no state of their own
 * beyond the decoder.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.descriptors.SerialDescriptor;

/** A {@link ValueAccessor} that hands every read on to a composite decoder of the library. */
public final class CompositeDecoderAccessor implements ValueAccessor {
    /**
     * Public so callers can reach the wrapped decoder directly; every method below forwards to it.
     */
    public final CompositeDecoder decoder;

    public CompositeDecoderAccessor(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    /** The decoder itself when it already is a ValueAccessor, else an accessor over it. */
    public static ValueAccessor of(CompositeDecoder decoder) {
        // A decoder that already implements the interface is returned as it is, so wrapping never
        // adds a second forwarding layer.
        return decoder instanceof ValueAccessor ? (ValueAccessor) decoder : new CompositeDecoderAccessor(decoder);
    }

    @Override
    public String readString(SerialDescriptor buffer, int index) {
        return decoder.decodeStringElement(buffer, index);
    }

    @Override
    public void endRead(SerialDescriptor buffer) {
        // Goes after the last element has been read; it closes the structure so the enclosing
        // decoder can go on.
        decoder.endStructure(buffer);
    }

    @Override
    public SerializersModule createReader() {
        // Despite the name, nothing is created: it returns the decoder's serializers module, which
        // serves contextual and polymorphic lookups.
        return decoder.getSerializersModule();
    }

    @Override
    public int readInt(SerialDescriptor buffer, int index) {
        return decoder.decodeIntElement(buffer, index);
    }

    @Override
    public Object readMessage(SerialDescriptor buffer, int index, Deserializer deserializer, Object previous) {
        return decoder.decodeSerializableElement(buffer, index, deserializer, previous);
    }

    @Override
    public Object readGroup(SerialDescriptor buffer, int index, Deserializer deserializer, Object previous) {
        // Unlike readMessage, this uses the nullable decode, so the element may come back as null.
        return decoder.decodeNullableSerializableElement(buffer, index, deserializer, previous);
    }

    @Override
    public int readCount(SerialDescriptor buffer) {
        // The index of the next element to read; once the structure has no more elements, the
        // library returns CompositeDecoder.DECODE_DONE (-1).
        return decoder.decodeElementIndex(buffer);
    }

    @Override
    public Record readRecord(SerialDescriptor buffer, int index) {
        // The inline element's decoder is handed to Record.of, and it decodes just that one
        // element.
        return Record.of(decoder.decodeInlineElement(buffer, index));
    }

    @Override
    public boolean readBoolean(SerialDescriptor buffer, int index) {
        return decoder.decodeBooleanElement(buffer, index);
    }

    @Override
    public short readShort(SerialDescriptor buffer, int index) {
        return decoder.decodeShortElement(buffer, index);
    }

    @Override
    public double readDouble(SerialDescriptor buffer, int index) {
        return decoder.decodeDoubleElement(buffer, index);
    }

    @Override
    public char readChar(SerialDescriptor buffer, int index) {
        return decoder.decodeCharElement(buffer, index);
    }

    @Override
    public float readFloat(SerialDescriptor buffer, int index) {
        return decoder.decodeFloatElement(buffer, index);
    }

    @Override
    public byte readByte(SerialDescriptor buffer, int index) {
        return decoder.decodeByteElement(buffer, index);
    }

    @Override
    public long readLong(SerialDescriptor buffer, int index) {
        return decoder.decodeLongElement(buffer, index);
    }
}
