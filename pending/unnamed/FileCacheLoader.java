/*
 * Continuation state for a suspending FileCacheStore.load call. Its fields keep the values that
 * load saves across suspension, and resuming re-enters load with this object as the continuation.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;
import java.io.File;

public final class FileCacheLoader extends Continuation3 {
    public Mutex cache;
    public File file;
    public CoroutineScopeHolder handler;
    public int label;
    public final FileCacheStore owner;
    public CacheSource source;
    public Object result;

    public FileCacheLoader(FileCacheStore store, Continuation3 continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this state as resumed. load then gets null for its first
        // argument and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
