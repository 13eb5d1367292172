package unnamed;

/**
 * Okio's bounds check of a read or write of count bytes at offset in size bytes.
 */
public final class RangeChecks {

    private RangeChecks() {
    }

    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
