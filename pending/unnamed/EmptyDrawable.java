package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class EmptyDrawable implements CoroutineScope {
    public static final EmptyDrawable instance = new EmptyDrawable();

    /**
     * Every call returns the same EmptyContext singleton.
     */
    @Override
    public final Context3 getCoroutineContext() {
        return EmptyContext.INSTANCE;
    }
}
