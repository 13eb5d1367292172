/*
 * Byte array builder in which ensureCapacity grows the backing array before writes, count tracks
 * the bytes in use, and build returns a copy trimmed to count.
 */
package unnamed;

import java.util.Arrays;

/**
 * Byte array builder whose storage at least doubles when it has to grow.
 */
public final class GrowableByteBuffer extends ByteSinkBase {

    public byte[] bytes;

    public int count;

    @Override
    public final Object build() {
        byte[] bytes = this.bytes;
        int count = this.count;
        return Arrays.copyOf(bytes, count);
    }

    @Override
    public final void ensureCapacity(final int minCapacity) {
        byte[] bytes = this.bytes;
        if (bytes.length >= minCapacity) {
            return;
        }
        // Doubles the length, or takes minCapacity when doubling falls short: length 8 needing 20
        // becomes 20, and length 0 always takes minCapacity.
        int newCapacity = bytes.length << 1;
        if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
        }
        this.bytes = Arrays.copyOf(bytes, newCapacity);
    }

    @Override
    public final int size() {
        return this.count;
    }

}
