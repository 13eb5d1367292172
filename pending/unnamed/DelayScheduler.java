package unnamed;

import kotlin.coroutines.Continuation;

public interface DelayScheduler {
    /**
     * By default, scheduling goes to the main dispatcher's own scheduleHandle.
     */
    default DisposableHandle scheduleHandle(long timeMillis, Runnable runnable, Context3 context) {
        return MainDispatcherHolder.mainDispatcher.scheduleHandle(timeMillis, runnable, context);
    }

    void scheduleResume(long timeMillis, Continuation continuation);
}
