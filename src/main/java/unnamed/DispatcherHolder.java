/*
 * Holds one ByteKeyHolder, built at class load from a ValueFactory, and returns that same object
 * on every call.
 */
package unnamed;

public abstract class DispatcherHolder {
    public static final ByteKeyHolder dispatcher = new ByteKeyHolder(new ValueFactory((byte) 22), (byte) 1);

    public static final ByteKeyHolder getDispatcher() {
        return dispatcher;
    }
}
