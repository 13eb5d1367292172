/*
 * A growable array of longs: add appends a value, doubling the backing array when it is full; get
 * reads only held positions; toArray copies out just the held values.
 */
package unnamed;

import java.util.Arrays;

/**
 * A growable array of longs. {@code size} and {@code count} both give the number of values held.
 */
public final class LongProvider {
    public final byte kind;
    public long[] values;
    public int size;
    public int count;

    public LongProvider(int capacity, byte kind) {
        this.kind = kind;
        this.values = new long[capacity];
    }

    public LongProvider(byte kind) {
        this(32, kind);
    }

    public final void add(long value) {
        if (this.size == this.values.length) {
            // Math.max keeps growth going from a zero capacity: capacity 0 grows to 1, then 2, 4;
            // the default 32 grows to 64.
            this.values = Arrays.copyOf(this.values, Math.max(1, this.size * 2));
        }
        this.values[this.size] = value;
        this.size++;
        this.count = this.size;
    }

    public final long get(int index) {
        // The check uses size, not the array's length, so spare slots past the held values can't
        // be read.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.size);
        }
        return this.values[index];
    }

    public final long[] toArray() {
        return Arrays.copyOf(this.values, this.size);
    }
}
