package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatchers of the served kotlinx.coroutines. */
public final class DispatcherProvider {
    private DispatcherProvider() {
    }

    /** The dispatcher for blocking I/O: {@code Dispatchers.IO}. */
    public static CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }
}
