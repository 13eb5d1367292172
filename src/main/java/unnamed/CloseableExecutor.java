/*
 * An abstract coroutine dispatcher that is also Closeable. Subclasses supply the Executor behind
 * it through getExecutor and implement close.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CloseableExecutor extends CoroutineDispatcher implements Closeable {
    static {
        // Dereferences Key while this class initialises.
        CoroutineDispatcher.Key.getClass();
    }

    public abstract Executor getExecutor();
}
