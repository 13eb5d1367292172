package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.modules.SerializersModule;

/** A {@link ValueAccessor} that hands every read on to a composite decoder of the library. */
public final class CompositeDecoderAccessor implements ValueAccessor {
    public final CompositeDecoder decoder;

    public CompositeDecoderAccessor(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    /** The decoder itself when it already is a ValueAccessor, else an accessor over it. */
    public static ValueAccessor of(CompositeDecoder decoder) {
        return decoder instanceof ValueAccessor ? (ValueAccessor) decoder : new CompositeDecoderAccessor(decoder);
    }

    @Override
    public String readString(WriteBuffer buffer, int index) {
        return decoder.decodeStringElement(buffer, index);
    }

    @Override
    public void endRead(WriteBuffer buffer) {
        decoder.endStructure(buffer);
    }

    @Override
    public SerializersModule createReader() {
        return decoder.getSerializersModule();
    }

    @Override
    public int readInt(WriteBuffer buffer, int index) {
        return decoder.decodeIntElement(buffer, index);
    }

    @Override
    public Object readMessage(WriteBuffer buffer, int index, Deserializer deserializer, Object previous) {
        return decoder.decodeSerializableElement(buffer, index, deserializer, previous);
    }

    @Override
    public Object readGroup(WriteBuffer buffer, int index, Deserializer deserializer, Object previous) {
        return decoder.decodeNullableSerializableElement(buffer, index, deserializer, previous);
    }

    @Override
    public int readCount(WriteBuffer buffer) {
        return decoder.decodeElementIndex(buffer);
    }

    @Override
    public Record readRecord(WriteBuffer buffer, int index) {
        return Record.of(decoder.decodeInlineElement(buffer, index));
    }

    @Override
    public boolean readBoolean(WriteBuffer buffer, int index) {
        return decoder.decodeBooleanElement(buffer, index);
    }

    @Override
    public short readShort(WriteBuffer buffer, int index) {
        return decoder.decodeShortElement(buffer, index);
    }

    @Override
    public double readDouble(WriteBuffer buffer, int index) {
        return decoder.decodeDoubleElement(buffer, index);
    }

    @Override
    public char readChar(WriteBuffer buffer, int index) {
        return decoder.decodeCharElement(buffer, index);
    }

    @Override
    public float readFloat(WriteBuffer buffer, int index) {
        return decoder.decodeFloatElement(buffer, index);
    }

    @Override
    public byte readByte(WriteBuffer buffer, int index) {
        return decoder.decodeByteElement(buffer, index);
    }

    @Override
    public long readLong(WriteBuffer buffer, int index) {
        return decoder.decodeLongElement(buffer, index);
    }
}
