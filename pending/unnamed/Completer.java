/*
 * Completes a shared result once, either with a value or by following another future. It uses
 * compare-and-set on value, so only the first completer to leave the null pending state wins.
 * While it follows another future, value holds a FutureSetter.
 */
package unnamed;

public final class Completer extends FutureNode {
    public final boolean setFuture(MappedValue MappedValue) {
        Object state = this.value;
        if (state == null) {
            if (MappedValue.isDone()) {
                Object resolved = FutureNode.getFutureValue(MappedValue);
                if (FutureNode.ATOMIC_HELPER.casValue(this, null, resolved)) {
                    FutureNode.notifyCompletion(this);
                    return true;
                }
                return false;
            }
            // Not done yet: a placeholder claims the slot, and a listener then waits for the input
            // to finish.
            FutureSetter setter = new FutureSetter(this, MappedValue);
            if (FutureNode.ATOMIC_HELPER.casValue(this, null, setter)) {
                try {
                    MappedValue.addListener(setter, DirectExecutor.INSTANCE);
                    return true;
                } catch (Throwable th) {
                    Failure failure;
                    try {
                        failure = new Failure(th);
                    } catch (Throwable unused) {
                        failure = Failure.FALLBACK;
                    }
                    // A listener that fails to register is recorded as a Failure, or as the shared
                    // fallback if building one throws.
                    FutureNode.ATOMIC_HELPER.casValue(this, setter, failure);
                    return true;
                }
            }
            state = this.value;
        }
        // If this was already cancelled, the cancellation passes on to the input future.
        if (state instanceof Cancellation) {
            MappedValue.cancel(((Cancellation) state).mayInterrupt);
        }
        return false;
    }

    public final boolean complete(Object obj) {
        // Null becomes a sentinel, because a null field means not yet completed.
        if (obj == null) {
            obj = FutureNode.NULL_VALUE;
        }
        if (FutureNode.ATOMIC_HELPER.casValue(this, null, obj)) {
            FutureNode.notifyCompletion(this);
            return true;
        }
        return false;
    }
}
