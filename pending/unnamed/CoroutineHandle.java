/*
 * Handle for a running task: cancel it, await it, read its state.
 */
package unnamed;

public interface CoroutineHandle {
    void cancel(Throwable th);
    Throwable getException();
    ContextHolder getContext();
    Object awaitSuspend(ResultSink sink);
    Object awaitSuspendFrom(ResultSink sink);
    boolean isActive();
}
