package unnamed;

/**
 * Stateless; use INSTANCE rather than creating new instances.
 */
public final class JsonElementSerializer implements Deserializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * Descriptor registered under the kotlinx JsonElement serial name, with no element
     * descriptors.
     */
    public static final e78 descriptor = ResourcesKt.buildClassSerialDescriptor("kotlinx.serialization.json.JsonElement", u07.d, new WriteBuffer[0], new ElementBuilder((byte) 17));

    @Override
    public Object deserialize(Record decoder) {
        return CoroutineIntrinsics.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public void serialize(uf9 encoder, Object obj) {
        ((qi4) obj).getClass();
        // A null obj fails the getClass check above before the encoder is converted.
        CoroutineIntrinsics.asJsonEncoder(encoder);
        throw null;
    }

    @Override
    public WriteBuffer getDescriptor() {
        return descriptor;
    }
}
