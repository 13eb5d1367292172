/*
 * Property reference to a holder's accept handler continuation. Reads go through the holder's
 * static accessor, and the one shared instance carries the owner class, property name and getter
 * signature.
 */
package unnamed;

public final class AcceptHandlerReferenceProperty extends MutablePropertyRef {
    public static final AcceptHandlerReferenceProperty acceptHandlerReference = new AcceptHandlerReferenceProperty(AcceptHandlerHolder.class, "acceptHandlerReference", "getAcceptHandlerReference()Lkotlinx/coroutines/CancellableContinuation;", 0);

    @Override
    public final void set(Object receiver, Object var) {
        AcceptHandlerHolder owner = (AcceptHandlerHolder) receiver;
        PendingContinuation continuation = (PendingContinuation) var;
        throw null;
    }

    @Override
    public final Object get(Object receiver) {
        // The receiver must be an AcceptHandlerHolder; any other type fails the cast.
        return AcceptHandlerHolder.acceptHandlerReferenceOf((AcceptHandlerHolder) receiver);
    }

    public AcceptHandlerReferenceProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
