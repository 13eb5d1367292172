/*
 * Contract for a cancellable connection task that exposes its results and RealConnection and can
 * fork.
 */
package unnamed;

import okhttp3.internal.connection.RealConnection;

public interface CancellableTask {

    void cancel();

    boolean isCancelled();

    ConnectResult getFuture();

    ConnectResult getResultFlow();

    RealConnection getProgress();

    CancellableTask fork();

}
