/*
 * Serializes boolean arrays without boxing. serialize asks sizeOf for the element count, and
 * writeContents writes each boolean as its own element. deserialize hands off to readValue, and
 * createEmpty supplies a fresh builder with capacity 10 and position 0. The descriptor built in
 * the constructor tags every element and is also the descriptor this serializer reports.
 */
package unnamed;

import java.util.Iterator;
import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class BooleanArraySerializer extends ArraySerializerBase {
    public final ReadBuffer elementDescriptor;

    /**
     * Writes only the first size entries; a size larger than the array length throws
     * ArrayIndexOutOfBoundsException. beginElement comes before each value so the encoder pairs
     * index i with it.
     */
    public void writeContents(StructureEncoder encoder, Object content, int size) {
        boolean[] values = (boolean[]) content;
        for (int i = 0; i < size; i++) {
            boolean value = values[i];
            encoder.beginElement(elementDescriptor, i);
            encoder.encodeBoolean(value);
        }
    }

    public BooleanArraySerializer(Deserializer primitiveSerializer) {
        super(primitiveSerializer);
        this.elementDescriptor = new ReadBuffer(primitiveSerializer.getDescriptor());
    }

    @Override
    public final Object deserialize(Record decoder) {
        return this.readValue(decoder);
    }

    @Override
    public final Object createEmpty() {
        return newBuilder();
    }

    @Override
    public final Iterator iterator(Object content) {
        throw new IllegalStateException(
                "This method lead to boxing and must not be used, use writeContents instead");
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object value) {
        this.writeContents(encoder, value, this.sizeOf(value));
    }

    public ByteSinkBase newBuilder() {
        boolean[] values = new boolean[10];
        BooleanArrayBuilder builder = new BooleanArrayBuilder();
        builder.buffer = values;
        builder.position = 0;
        return builder;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.elementDescriptor;
    }
}
