/*
 * Runs one cleanup chosen by kind on a target whose type each kind fixes. Kind 0 clears a
 * listener. Kind 1 marks any held handle inactive, then drops it. Kind 2 cancels a Waiter, removes
 * it from its owner's list and releases and drops its parent. Kinds 3 to 6 call stop, invoke,
 * release or detach(null). Any other kind refreshes a TrackSelectionInfo and then closes its
 * selection. A target of the wrong type throws ClassCastException.
 */
package unnamed;

public final class ResourceReleaser implements Releasable2 {
    public final byte kind;
    public final Object target;

    public ResourceReleaser(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResultSlot) this.target).listener = null;
                return;
            case 1:
                HandleHolder holder = (HandleHolder) this.target;
                Handle handle = holder.handle;
                if (handle != null) {
                    handle.active = false;
                }
                // The handle field is cleared whether or not a handle was present.
                holder.handle = null;
                return;
            case 2:
                Waiter waiter = (Waiter) this.target;
                waiter.cancelled = true;
                waiter.count = 0;
                // The waiter is cancelled and its count zeroed before it leaves the list. The
                // parent link is cleared even when it was already null.
                waiter.owner.waiters.remove(waiter);
                Waiter waiter2 = waiter.parent;
                if (waiter2 != null) {
                    waiter2.release();
                }
                waiter.parent = null;
                return;
            case 3:
                ((Stoppable) this.target).stop();
                return;
            case 4:
                ((Supplier2) this.target).invoke();
                return;
            case 5:
                ((StateReporter) this.target).release();
                return;
            case 6:
                ((Owner) this.target).detach(null);
                return;
            default:
                TrackSelectionInfo trackSelectionInfo = (TrackSelectionInfo) this.target;
                trackSelectionInfo.refresh();
                trackSelectionInfo.selection.close();
                return;
        }
    }
}
