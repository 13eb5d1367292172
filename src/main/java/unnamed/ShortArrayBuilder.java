/*
 * Growable short buffer whose build returns a ShortArrayBox over a copy of the first size
 * elements.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends ByteSinkBase {
    public short[] data;
    public int size;

    @Override
    public final Object build() {
        short[] copyOf = Arrays.copyOf(this.data, size());
        return new ShortArrayBox(copyOf);
    }

    // Grows the buffer to at least the requested capacity, doubling when that is larger.
    @Override
    public final void ensureCapacity(int capacity) {
        short[] sArr = this.data;
        if (sArr.length < capacity) {
            // Example: length 8 and a request of 10 grow to 16, while a request of 20 grows to 20.
            // An empty buffer or a doubled length that overflows negative grows to exactly the
            // request.
            int length = sArr.length * 2;
            if (capacity < length) {
                capacity = length;
            }
            this.data = Arrays.copyOf(sArr, capacity);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
