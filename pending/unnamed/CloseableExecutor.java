package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class CloseableExecutor extends CoroutineContextHolder implements Closeable {
    static {
        // Dereferences INSTANCE while this class initialises.
        CoroutineContextHolder.INSTANCE.getClass();
    }

    /**
     * Subclasses supply the executor, and Closeable adds close.
     */
    public abstract Executor getExecutor();
}
