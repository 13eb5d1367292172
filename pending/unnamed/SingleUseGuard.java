/*
 * Slot that admits one holder at a time. Acquiring succeeds only while the reference is empty, and
 * then stores a marker. Releasing empties it again so a later acquire can succeed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseGuard extends SlotBase {

    public final AtomicReference claimed = new AtomicReference(null);

    @Override
    public final boolean tryAcquire(final SlotOwner owner) {
        // The owner must be a StateHolderFlow, otherwise the cast throws ClassCastException.
        final StateHolderFlow flow = (StateHolderFlow)owner;
        final AtomicReference claimed = this.claimed;
        if (claimed.get() != null) {
            return false;
        }
        claimed.set(ObjectsUtil.EMPTY_MARKER);
        return true;
    }

    @Override
    public final ResultSink[] release(final SlotOwner owner) {
        final StateHolderFlow flow = (StateHolderFlow)owner;
        this.claimed.set(null);
        // Clears the claim and returns the shared empty sink array.
        return BundleUtils.EMPTY_SINKS;
    }
}
