/*
 * Singleton that connects the Deserializer interface to kotlinx.serialization's JSON element
 * support. deserialize reads a whole JsonElement from the wrapped decoder. serialize writes the
 * value with the library's own JsonElement serializer.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonElementSerializer implements Deserializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * The library's descriptor of JsonElement, registered under the kotlinx JsonElement serial
     * name.
     */
    public static final ShortNamedDescriptor descriptor = ShortNamedDescriptor.of(kotlinx.serialization.json.JsonElementSerializer.INSTANCE.getDescriptor());

    @Override
    public Object deserialize(Record decoder) {
        // asJsonDecoder throws when the target is not a JSON decoder, so this works only under a
        // Json format.
        return JsonElementSerializersKt.asJsonDecoder(decoder.target()).decodeJsonElement();
    }

    @Override
    public void serialize(SerialEncoder encoder, Object obj) {
        ((JsonElement) obj).getClass();
        JsonElementSerializersKt.asJsonEncoder(encoder.target()).encodeSerializableValue(kotlinx.serialization.json.JsonElementSerializer.INSTANCE, (JsonElement) obj);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
