/*
 * Wraps a kotlinx.serialization Encoder so that code expecting a SerialEncoder can write through
 * it. Each primitive, null, enum, inline and serializable-value call is passed straight to the
 * wrapped encoder with the same arguments. The output and any exceptions therefore come from that
 * encoder. beginStructure returns the wrapped encoder's own composite encoder rather than another
 * adapter, so element writes inside a structure bypass this class.
 */
package unnamed;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.modules.SerializersModule;

/**
 * A {@link SerialEncoder} that hands every call on to an encoder of the library. Element marks go to the
 * encoder's own {@link AbstractEncoder#encodeElement} where it has one.
 */
public final class EncoderAdapter extends SerialEncoder {
    public final Encoder encoder;

    public EncoderAdapter(Encoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public Encoder target() {
        return encoder;
    }

    @Override
    public SerializersModule getSerializersModule() {
        // Contextual and polymorphic serializer lookups use the wrapped encoder's module.
        return encoder.getSerializersModule();
    }

    @Override
    public boolean encodeElement(SerialDescriptor descriptor, int index) {
        // An encoder that is not an AbstractEncoder has no element hook, so the answer is true and
        // the element is written. A plain Encoder gives true for every index, while an
        // AbstractEncoder applies its own rule.
        return !(encoder instanceof AbstractEncoder) || ((AbstractEncoder) encoder).encodeElement(descriptor, index);
    }

    @Override
    public CompositeEncoder beginStructure(SerialDescriptor descriptor) {
        return encoder.beginStructure(descriptor);
    }

    @Override
    public void encodeNull() {
        encoder.encodeNull();
    }

    @Override
    public void encodeBoolean(boolean value) {
        encoder.encodeBoolean(value);
    }

    @Override
    public void encodeByte(byte value) {
        encoder.encodeByte(value);
    }

    @Override
    public void encodeShort(short value) {
        encoder.encodeShort(value);
    }

    @Override
    public void encodeInt(int value) {
        encoder.encodeInt(value);
    }

    @Override
    public void encodeLong(long value) {
        encoder.encodeLong(value);
    }

    @Override
    public void encodeFloat(float value) {
        encoder.encodeFloat(value);
    }

    @Override
    public void encodeDouble(double value) {
        encoder.encodeDouble(value);
    }

    @Override
    public void encodeChar(char value) {
        encoder.encodeChar(value);
    }

    @Override
    public void encodeString(String value) {
        encoder.encodeString(value);
    }

    @Override
    public void encodeEnum(SerialDescriptor descriptor, int index) {
        encoder.encodeEnum(descriptor, index);
    }

    @Override
    public Encoder encodeInline(SerialDescriptor descriptor) {
        // The wrapped encoder's inline encoder is returned as it is, so later writes to it do not
        // pass through this adapter.
        return encoder.encodeInline(descriptor);
    }

    @Override
    public void encodeSerializableValue(SerializationStrategy strategy, Object value) {
        // The call is made on the wrapped encoder, so the strategy serializes into that encoder
        // and not into this adapter.
        encoder.encodeSerializableValue(strategy, value);
    }
}
