/*
 * Wraps one of two deferred actions behind invoke, chosen by kind, which the constructor sets.
 * Kind 0 clears the handled flag on a LoadState's event state, stores a start and end value there
 * and passes the state to the callback's listener. Kind 1 reports whether a repository's
 * generation and its count for a key still equal the values captured at construction.
 */
package unnamed;

public final class TaskRunnable implements Supplier2 {
    public final byte kind;
    public final Object owner;
    public final long expectedId;
    public final Object payload;
    public final long expectedValue;

    public TaskRunnable(VodRepository2 owner, long generationId, String key, long count) {
        this.kind = 1;
        this.owner = owner;
        this.expectedId = generationId;
        this.payload = key;
        this.expectedValue = count;
    }

    public TaskRunnable(LoadState owner, long id, long duration, CallbackHolder callback) {
        this.kind = 0;
        this.owner = owner;
        this.expectedId = id;
        this.expectedValue = duration;
        this.payload = callback;
    }

    @Override
    public final Object invoke() {
        boolean z2 = false;

        // Only the two constructors set kind, so any value other than 0 is the repository check,
        // kind 1.
        switch (this.kind) {
            case 0:
                {
                    LoadState loadState = (LoadState) this.owner;
                    long j = this.expectedId;
                    long j2 = this.expectedValue;
                    CallbackHolder holder = (CallbackHolder) this.payload;
                    loadState.eventState().handled = false;
                    loadState.eventState().startValue = j;
                    loadState.eventState().endValue = j2;
                    // When listenerRef yields null, the event state is still updated, but nobody
                    // is notified.
                    Invokable invokable = holder.listenerRef.get();
                    if (invokable != null) {
                        invokable.accept(loadState.eventState());
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                VodRepository2 repository = (VodRepository2) this.owner;
                long j5 = this.expectedId;
                String str3 = (String) this.payload;
                long j6 = this.expectedValue;
                // Both reads happen under repository.lock, so they see one state with respect to
                // code that holds that lock.
                synchronized (repository.lock) {
                    if (repository.generation.get() == j5 && repository.getCount(str3) == j6) {
                        z2 = true;
                    }
                }
                // Boxed Boolean. For example, generation 3 and count 5 captured, but generation
                // now 4, gives false.
                return z2;
        }
    }
}
