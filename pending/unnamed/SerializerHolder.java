/*
 * Holds one shared StateHolder, created once at class load, as the default serializer.
 */
package unnamed;

public abstract class SerializerHolder {
    public static final StateHolder DEFAULT_SERIALIZER = new StateHolder((byte) 2);
}
