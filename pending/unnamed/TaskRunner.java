/*
 * Sets up where work runs: the supplied executor is wrapped in a ConcurrencyGuard and turned into
 * a coroutine dispatcher and a scope, while a Handler on the main looper and a MainThreadExecutor
 * given this runner cover main-thread work.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskRunner {
    public final AppScope flow;
    public final CoroutineDispatcher database;
    public final Handler mainHandler;
    public final MainThreadExecutor handlerCallback;
    public final ConcurrencyGuard executorWrapper;

    public TaskRunner(final Executor executor) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.handlerCallback = new MainThreadExecutor(this);
        this.executorWrapper = new ConcurrencyGuard(executor);
        this.database = CoroutineUtils.fromExecutor(this.executorWrapper);
        CoroutineUtils.fromExecutor(new ConcurrencyGuard(executor));
        this.flow = CoroutinesKt.scopeOf(this.database);
    }
}
