/*
 * Base node of a doubly linked list whose links may change concurrently: next and prev are
 * volatile fields read and written through Unsafe offsets. removeNode splices a node out by
 * pointing its nearest non-removed predecessor and successor at each other, retrying until neither
 * is removed. A node whose next is null or CLOSED is treated as the tail and is never unlinked.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public abstract class LinkedNode {
    /**
     * Updaters and raw offsets target the same two fields; the offsets are resolved in the static
     * block, and any reflection failure is rethrown unchecked so class initialisation fails.
     */
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next$volatile");
    public static final long nextOffset;
    public static final AtomicReferenceFieldUpdater prevUpdater;
    public static final long prevOffset;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        
        try {
            final Unsafe unsafe = UnsafeAccess.UNSAFE;
            nextOffset = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("_next$volatile"));
            prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev$volatile");
            prevOffset = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("_prev$volatile"));
        }
        catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    public LinkedNode(final NodeSegment prev) {
        this._prev$volatile = prev;
    }

    public final void clearPrev() {
        UnsafeAccess.UNSAFE.putObjectVolatile(this, prevOffset, null);
    }

    public final LinkedNode getNext() {
        final Object objectVolatile = UnsafeAccess.UNSAFE.getObjectVolatile(this, nextOffset);
        // CLOSED is a marker object, not a node, so callers see it as null.
        if (objectVolatile == RuntimeHelpers.CLOSED) {
            return null;
        }
        return (LinkedNode)objectVolatile;
    }

    public abstract boolean isRemoved();

    // unlinks this node by joining its nearest live neighbours
    public final void removeNode() {
        // The tail is never removed, so a successor always exists for the walk below.
        if (this.getNext() == null) {
            return;
        }
        LinkedNode prev;
        LinkedNode next2;
        do {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long prevOffset = LinkedNode.prevOffset;
            // Walks back past removed predecessors; prev ends null when every predecessor is
            // removed.
            for (prev = (LinkedNode) unsafe.getObjectVolatile(this, prevOffset); prev != null && prev.isRemoved(); prev = (LinkedNode) UnsafeAccess.UNSAFE.getObjectVolatile(prev, prevOffset)) {
            }
            next2 = this.getNext();
            next2.getClass();
            // Walks forward past removed successors, but stops on a removed node whose next is
            // null because it is the tail.
            while (next2.isRemoved()) {
                final LinkedNode next3 = next2.getNext();
                if (next3 == null) {
                    break;
                }
                next2 = next3;
            }
            Unsafe unsafe2;
            Object objectVolatile;
            do {
                unsafe2 = UnsafeAccess.UNSAFE;
            } while (!EntityBuilders.compareAndSetPrev(next2, objectVolatile = unsafe2.getObjectVolatile(next2, prevOffset), (LinkedNode) objectVolatile == null ? null : prev));
            if (prev != null) {
                unsafe2.putObjectVolatile(prev, LinkedNode.nextOffset, next2);
            }
        } while (next2.isRemoved() && next2.getNext() != null || prev != null && prev.isRemoved());
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
