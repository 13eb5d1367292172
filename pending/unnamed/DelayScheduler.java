/*
 * Schedules delayed work: handle-based scheduling falls back to the main dispatcher, while
 * resuming a continuation must be implemented.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public interface DelayScheduler {
    /**
     * By default, scheduling goes to the main dispatcher's own scheduleHandle.
     */
    default DisposableHandle scheduleHandle(long timeMillis, Runnable runnable, CoroutineContext context) {
        return MainDispatcherHolder.mainDispatcher.scheduleHandle(timeMillis, runnable, context);
    }

    /**
     * Has no default, so every implementer decides how the continuation resumes after timeMillis.
     */
    void scheduleResume(long timeMillis, Continuation continuation);
}
