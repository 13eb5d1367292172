/*
 * A CancellableTask that has already ended in failure. The constructor wraps the throwable once in
 * a ConnectResult, and both getFuture and getResultFlow return that same object. isCancelled is
 * always false, while fork, getProgress and cancel always throw IllegalStateException.
 */
package unnamed;

import okhttp3.internal.connection.RealConnection;

public final class FailedCall implements CancellableTask {
    public final ConnectResult failure;

    public FailedCall(Throwable failure) {
        this.failure = new ConnectResult(this, failure, 2);
    }

    @Override
    public final ConnectResult getFuture() {
        return failure;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final CancellableTask fork() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final RealConnection getProgress() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final ConnectResult getResultFlow() {
        return failure;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }
}
