package unnamed;

/**
 * Handle for a unit of work that can be cancelled, queried for progress, or forked into another
 * task.
 */
public interface CancellableTask {

    void cancel();

    boolean isCancelled();

    ConnectResult getFuture();

    ConnectResult getResultFlow();

    TaskProgress getProgress();

    CancellableTask fork();

}
