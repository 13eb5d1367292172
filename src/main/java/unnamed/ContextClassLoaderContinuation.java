/*
 * Wraps a continuation so each resume first sets the calling thread's context class loader to the
 * captured one, then passes the value on; the coroutine context is read once at construction.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextClassLoaderContinuation implements ResultSink {

    public final Continuation3 delegate;
    public final ClassLoader contextClassLoader;
    public final CoroutineContext context;

    public ContextClassLoaderContinuation(Continuation3 delegate, ClassLoader loader) {
        this.delegate = delegate;
        this.contextClassLoader = loader;
        this.context = delegate.getContext();
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resume(Object value) {
        Thread.currentThread().setContextClassLoader(this.contextClassLoader);
        this.delegate.resume(value);
    }
}
