/*
 * Serialization codec for long arrays held in LongArrayHolder. Encoding writes each element inline
 * through the element descriptor, and decoding appends each decoded long to a growable
 * LongArrayBuilder.
 */
package unnamed;

public final class LongArrayCodec extends PrimitiveArrayCodec {
    /**
     * Shared instance whose element codec is LongCodec.INSTANCE.
     */
    public static final LongArrayCodec INSTANCE = new LongArrayCodec(LongCodec.INSTANCE);

    public LongArrayCodec(Codec elementCodec) {
        super(elementCodec);
    }

    @Override
    public final int getSize(Object obj) {
        return ((LongArrayHolder) obj).storage.length;
    }

    @Override
    public final void writeContents(ElementEncoder encoder, Object obj, int i) {
        long[] values = ((LongArrayHolder) obj).storage;
        for (int i2 = 0; i2 < i; i2++) {
            // The count i comes from the caller rather than from the array length, so a smaller i
            // writes only a prefix of the stored longs.
            encoder.encodeInlineElement(this.elementDescriptor, i2).encodeLong(values[i2]);
        }
    }

    @Override
    public final ArrayBuilder newBuilder() {
        // A new builder starts with room for 10 longs and size 0, and decodeInto grows it as
        // elements arrive.
        long[] values = new long[10];
        LongArrayBuilder longArrayBuilder = new LongArrayBuilder();
        longArrayBuilder.values = values;
        longArrayBuilder.size = 0;
        return longArrayBuilder;
    }

    @Override
    public final void decodeInto(ElementDecoder decoder, int i, Object obj) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) obj;
        longArrayBuilder.getClass();
        long value = decoder.decodeInlineElement(this.elementDescriptor, i).decodeLong();
        // Capacity is ensured before the write so the slot at size exists. The element index i
        // only selects what to decode: values are appended in arrival order, not stored at
        // position i.
        ArrayBuilder.ensureCapacity(longArrayBuilder);
        longArrayBuilder.values[longArrayBuilder.size] = value;
        longArrayBuilder.size++;
    }
}
