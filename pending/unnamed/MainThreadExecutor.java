/*
 * An Executor that runs nothing itself: each Runnable is handed to post on the host's d field.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final epa host;

    public MainThreadExecutor(epa taskExecutor) {
        this.host = taskExecutor;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.host.d.post(runnable);
    }
}
