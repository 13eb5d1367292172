/*
 * A fixed-size grid of bits packed into ints, row by row with stride ints per row, that can be
 * copied, compared, hashed and drawn as text.
 */
package unnamed;

import java.util.Arrays;

public final class BitMatrix implements Cloneable {
    public int width;
    public int height;
    public int stride;
    public int[] bits;

    @Override
    public Object clone() {
        int w = width;
        int h = height;
        int s = stride;
        // The bits array is cloned, so the copy and the original do not share storage and changing
        // one leaves the other as it was.
        int[] b = bits.clone();
        BitMatrix m = new BitMatrix();
        m.width = w;
        m.height = h;
        m.stride = s;
        m.bits = b;
        return m;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BitMatrix)) {
            return false;
        }
        BitMatrix other = (BitMatrix) obj;
        return width == other.width && height == other.height
                && stride == other.stride && Arrays.equals(bits, other.bits);
    }

    @Override
    public int hashCode() {
        int h = width;
        h = 31 * h + width;
        h = 31 * h + height;
        h = 31 * h + stride;
        h = 31 * h + Arrays.hashCode(bits);
        return h;
    }

    @Override
    public String toString() {
        int h = height;
        int w = width;
        StringBuilder sb = new StringBuilder(h * (w + 1));
        for (int y = 0; y < h; y++) {
            // For x = 37 in row y, the int read is bits[y * stride + 1] and the bit is 37 & 31 =
            // 5, counted from the least significant end.
            for (int x = 0; x < w; x++) {
                // each row holds stride ints, 32 bits per int
                int v = bits[y * stride + x / 32] >>> (x & 0x1f) & 0x1;
                // Set bits print as "X " and clear bits as two spaces, so each row is 2 * width
                // chars before its newline.
                sb.append(v != 0 ? "X " : "  ");
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
