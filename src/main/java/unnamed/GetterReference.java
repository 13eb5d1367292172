package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * A bound reference to a property getter (Kotlin's {@code lazy::value}), chosen by kind: kinds 3 (the update
 * download's client), 4 (the revocation feed's) and 5 (the update check's) read a lazy HTTP client's value.
 */
public final class GetterReference extends PropertyReference0Impl implements Supplier2, java.util.function.Supplier {
    public final byte kind;

    public GetterReference(Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return ((Lazy) this.receiver).getValue();
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
