/*
 * Keeps IndexedLoader.load's suspended state, holding the index and the resumed value between
 * resumptions.
 */
package unnamed;

public final class ContinuationIndexed extends Continuation3 {
    public int index;
    public final IndexedLoader owner;
    public Object value;

    public ContinuationIndexed(IndexedLoader indexedLoader, Continuation3 continuation3) {
        super(continuation3);
        this.owner = indexedLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on resumeState is set before load is re-entered with this continuation.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.load(0, this);
    }

    public int resumeState;
}
