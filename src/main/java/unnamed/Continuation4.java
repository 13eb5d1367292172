/*
 * Coroutine context that resumes with a ResultSink and intercepts continuations.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Continuation4 extends CoroutineContext {

    void resumeWith(ResultSink obr);
    ResultSink intercept(Continuation3 continuation);
}
