/*
 * Reflective mutable property reference for ConnectHandler's connectHandlerReference; get reads
 * through ConnectHandler's static accessor.
 */
package unnamed;

public final class ConnectHandlerReferenceProperty extends MutablePropertyRef {
    /**
     * The single instance records the owner class, the property name and the JVM getter signature,
     * which returns a CancellableContinuation.
     */
    public static final ConnectHandlerReferenceProperty INSTANCE = new ConnectHandlerReferenceProperty(ConnectHandler.class, "connectHandlerReference",
            "getConnectHandlerReference()Lkotlinx/coroutines/CancellableContinuation;", 0);

    public ConnectHandlerReferenceProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        return ConnectHandler.getConnectHandlerReference((ConnectHandler) obj);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ConnectHandler connectHandler = (ConnectHandler) obj;
        ConnectHandlerValue connectHandlerValue = (ConnectHandlerValue) obj2;
        throw null;
    }
}
