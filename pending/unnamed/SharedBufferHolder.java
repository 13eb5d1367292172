package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SharedBufferHolder {
    public static final CoroutineDispatcher buffer;

    static {
        // Reads the default dispatcher first so its holder is initialized.
        BaseDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
        // At most 64 tasks run in parallel on this dispatcher.
        buffer = FrameClock.DEFAULT.limitedParallelism(64);
    }
}
