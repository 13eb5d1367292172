package unnamed;

import java.util.Arrays;

/**
 * The bytes of an encrypted column (the {@code _enc} blobs) as the database stores them; two are equal when their
 * bytes are.
 */
public final class EncodedBytes {
    public final byte[] bytes;

    public EncodedBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EncodedBytes && Arrays.equals(bytes, ((EncodedBytes) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
