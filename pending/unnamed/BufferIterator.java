/*
 * Walks the slots of a Counter2 in index order, skipping slots whose hash is negative. It guards
 * against changes made elsewhere by comparing the collection's modCount with a snapshot taken in
 * size. The same fields also serve a ByteBuffer reader, where modes is a base offset and size an
 * upper bound. remove acts on the slot held in modes, which must not be -1, and refreshes the
 * snapshot afterwards.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class BufferIterator {
    public int index;
    public Object buffer;
    public int modes;
    public int size;

    /**
     * Creates the shared ByteSource3 instance only on first use and leaves an existing one as it
     * is.
     */
    public BufferIterator() {
        if (ByteSource3.INSTANCE == null) {
            ByteSource3.INSTANCE = new ByteSource3((byte) 28);
        }
    }

    public BufferIterator(Counter2 collection) {
        this.buffer = collection;
        // -1 marks that no slot is available for remove yet.
        this.modes = -1;
        this.size = collection.modCount;
        skipInvalid();
    }

    public final int getShort2(int i) {
        // Indexes at or past size read as 0: with size 10, i = 10 returns 0 instead of reading at
        // modes + 10.
        return i < this.size ? ((ByteBuffer) this.buffer).getShort(this.modes + i) : 0;
    }

    public final void checkForModification() {
        if (((Counter2) this.buffer).modCount == this.size) {
            return;
        }
        Preconditions3.fail();
    }

    public final void skipInvalid() {
        while (true) {
            int currentIndex = this.index;
            Counter2 base = (Counter2) this.buffer;
            // Stops at the first slot with a non-negative hash or at size: with hashes [-1, -1, 5]
            // starting from index 0, it stops at 2.
            if (currentIndex < base.size && base.hashes[currentIndex] < 0) {
                this.index = currentIndex + 1;
            } else {
                return;
            }
        }
    }

    public final boolean hasNext() {
        return this.index < ((Counter2) this.buffer).size;
    }

    public final void remove() {
        Counter2 backing = (Counter2) this.buffer;
        checkForModification();
        if (this.modes != -1) {
            backing.prepare();
            backing.removeAt(this.modes);
            this.modes = -1;
            // Re-snapshots modCount so the iterator's own removal does not trip
            // checkForModification.
            this.size = backing.modCount;
            return;
        }
        Preconditions3.failWith("Call next() before removing element from the iterator.");
    }
}
