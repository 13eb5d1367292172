/*
 * Wraps a ReferenceSlot: release calls its owner's g, and refresh calls the owner's b only while
 * the slot holds a non-null reference.
 */
package unnamed;

public final class ManagedHandle implements Releasable {

    public final ReferenceSlot handle;

    public ManagedHandle(ReferenceSlot handle) {
        this.handle = handle;
    }

    public final void release() {
        handle.owner.g();
    }

    public final void refresh() {
        if (this.handle.slot.get() != null) {
            this.handle.owner.b();
        }
    }
}
