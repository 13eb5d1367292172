package unnamed;

/**
 * Execution context that resumes with a result and intercepts continuations.
 */
public interface Continuation4 extends ExecutionContext {

    void resumeWith(ResultSink obr);
    ResultSink intercept(Continuation3 continuation);
}
