/*
 * serializer always returns the shared Serializers.INSTANCE, typed as a Deserializer.
 */
package unnamed;

public final class SerializerProvider {
    public final Deserializer serializer() {
        return Serializers.INSTANCE;
    }
}
