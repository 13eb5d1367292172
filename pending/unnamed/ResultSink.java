package unnamed;

/**
 * Callback that takes its result through resume, under the context it reports.
 */
public interface ResultSink {
    CoroutineContext getContext();

    void resume(Object obj);
}
