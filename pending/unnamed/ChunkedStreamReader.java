/*
 * Adds a shared default tag and a mutable finished flag to a BaseReader, which receives the
 * context key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ChunkedStreamReader extends BaseReader {
    public static final PageLoader3 DEFAULT_TAG = new PageLoader3((byte) 27);
    public boolean finished;

    public ChunkedStreamReader(CoroutineContext.Key cancellable2) {
        super(cancellable2);
    }
}
