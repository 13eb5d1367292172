/*
 * Returns the single GeneratedSerializer.INSTANCE as the Deserializer, the same object on each
 * call.
 */
package unnamed;

public final class SerializerCompanion {
    public final Deserializer serializer() {
        return GeneratedSerializer.INSTANCE;
    }
}
