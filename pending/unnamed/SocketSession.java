/*
 * Holds what one socket connection needs: its coroutine context and handle, a dispatcher, local
 * and remote addresses, a continuation and a socket slot that can be set later. getContext exposes
 * the stored context, so the session can serve as a coroutine scope owner.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.net.InetSocketAddress;

public final class SocketSession implements ScopeOwner {
    public final CoroutineHandle handle;
    public final InetSocketAddress localAddress;
    public final InetSocketAddress remoteAddress;
    public final Continuation3 continuation;
    public final CoroutineContext context;
    public final Dispatcher settings;
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public LazyInitializer socket;

    public SocketSession(CoroutineContext context3, Dispatcher dispatcher, CoroutineHandle coroutineHandle, InetSocketAddress localAddress, InetSocketAddress remoteAddress, Continuation3 continuation) {
        // Only the context, dispatcher and handle are null-checked; the addresses and the
        // continuation may be null.
        context3.getClass();
        dispatcher.getClass();
        coroutineHandle.getClass();
        this.context = context3;
        this.settings = dispatcher;
        this.handle = coroutineHandle;
        this.localAddress = localAddress;
        this.remoteAddress = remoteAddress;
        this.continuation = continuation;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }
}
