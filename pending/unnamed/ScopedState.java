/*
 * Abstract base that holds a headers scope, an invokable and a lazily built delegate whose
 * initializer receives this instance with selector byte 0.
 */
package unnamed;

public abstract class ScopedState {
    public final HeadersImpl scope;
    public final Invokable getId;
    public final LazyRef delegate;

    public ScopedState(HeadersImpl headersImpl, Invokable suspendFunction1) {
        this.scope = headersImpl;
        this.getId = suspendFunction1;
        this.delegate = LazyFactory.create(LazyMode.NONE, new ScopedStateInitializer(this, (byte) 0));
        LazyFactory.create(LazyMode.NONE, new ScopedStateInitializer(this, (byte) 1));
    }
}
