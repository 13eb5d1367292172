package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Callback that takes its result through resume, under the context it reports.
 */
public interface ResultSink extends Continuation<Object> {
    CoroutineContext getContext();

    void resume(Object obj);

    @Override
    default void resumeWith(Object result) {
        resume(result);
    }
}
