package unnamed;

import kotlin.coroutines.Continuation;

/**
 * One waiter for a frame: the callback that maps the frame time to a result and the continuation
 * resumed with it (SourceQueryTask2 kind 0 runs it). Either may be cleared once the waiter is done.
 */
public final class Type {
    public Invokable callback;
    public Continuation continuation;

    public Type(Invokable callback, Continuation continuation) {
        this.callback = callback;
        this.continuation = continuation;
    }
}
