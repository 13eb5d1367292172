/*
 * A disposable handle for one entry queued in an EffectChannel's buffer. It records the ring, the
 * entry's sequence number, a slot value and its waiting owner, and on release it removes itself
 * from the buffer while holding the ring's lock.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class RingSlotTask implements DisposableHandle {
    public final EffectChannel ring;
    public final long sequence;
    public final Object slot;
    public final WaitingContinuation owner;

    public RingSlotTask(EffectChannel ring, long sequence, Object slot, WaitingContinuation owner) {
        this.ring = ring;
        this.sequence = sequence;
        this.slot = slot;
        this.owner = owner;
    }

    // Clears this task's buffer slot if it is still queued in the ring.
    @Override
    public final void release() {
        EffectChannel ring = this.ring;
        synchronized (ring) {
            // A sequence below headIndex is outside the live range of the ring, so there is
            // nothing to clear.
            if (this.sequence < ring.headIndex()) {
                return;
            } else {
                Object[] buffer = ring.buffer;
                // The index is the sequence masked by buffer length minus one; for example, length
                // 8 and sequence 13 give slot 5. If that slot holds anything other than this task,
                // release leaves it untouched.
                if (buffer[(int) (this.sequence & (buffer.length - 1L))] != this) {
                    return;
                }
                long sequence = this.sequence;
                Object empty = Coroutines.NO_VALUE;
                Coroutines.setBufferAt(buffer, sequence, empty);
                // The slot is overwritten with NO_VALUE before cleanupTail runs, so the tail
                // cleanup sees it as empty.
                ring.cleanupTail();
            }
        }
    }
}
