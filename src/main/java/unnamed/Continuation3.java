package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The frame of a suspend function: Kotlin's {@link ContinuationImpl}. A subclass keeps the
 * function's locals between suspensions, and its {@code invokeSuspend} enters the function again.
 */
public abstract class Continuation3 extends ContinuationImpl implements ResultSink {
    public Continuation3(Continuation completion) {
        super(completion);
    }

    public Continuation3(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    public final void resume(Object result) {
        resumeWith(result);
    }
}
