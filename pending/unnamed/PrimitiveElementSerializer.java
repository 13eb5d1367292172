/*
 * Deserializes a JSON value that must be a primitive. The decoder's next element is returned when
 * it is a JsonScalar; otherwise a JsonReadException is thrown that names the element's class. The
 * descriptor is built once in the static block and shared by all callers.
 */
package unnamed;

public final class PrimitiveElementSerializer implements Deserializer {
    public static final PrimitiveElementSerializer INSTANCE = new PrimitiveElementSerializer();
    public static final BuiltTypeDescriptor DESCRIPTOR;

    static {
        DescriptorKind kind = DescriptorKind.ELEMENT;
        // The descriptor has no child descriptors; only its serial name and the element kind
        // describe it.
        DESCRIPTOR = ResourcesKt.buildDescriptor("kotlinx.serialization.json.JsonPrimitive", kind, new TypeDescriptor[0]);
    }

    @Override
    public Object deserialize(InputDecoder decoder) {
        JsonElementDecoder jsonDecoder = JsonSupport.asJsonDecoder(decoder);
        JsonItem element = jsonDecoder.readElement();
        if (element instanceof JsonScalar) {
            return (JsonScalar) element;
        }
        StringBuilder sb = new StringBuilder("Unexpected JSON element, expected JsonPrimitive, had ");
        Class cls = element.getClass();
        String typeText = HashUtils.appendClassName(ReflectionHolder.factory, cls, sb);
        // The element's text appears in the message only when detailedErrors is on; otherwise that
        // part is null.
        String elementText = jsonDecoder.json().configuration.detailedErrors ? MessageFormatter.excerpt(element.toString(), -1).toString() : null;
        int i = -1;
        throw new JsonReadException(MessageFormatter.compose(i, typeText, null, null, elementText), (Exception) null);
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(OutputEncoder encoder, Object value) {
        ((JsonScalar) value).getClass();
        JsonSupport.asJsonEncoder(encoder);
        throw null;
    }
}
