package unnamed;

public interface SuspendInvoker {

    /**
     * Takes a message and the ResultSink the outcome is reported to.
     */
    Object invoke(Object message, ResultSink result);
}
