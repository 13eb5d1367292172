/*
 * A task whose run does no work and returns the shared Actions.DEFAULT_RESULT future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DefaultTask implements Task {
    @Override
    public final ListenableFuture run() {
        return Actions.DEFAULT_RESULT;
    }
}
