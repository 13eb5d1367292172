package unnamed;

import java.util.Arrays;

/**
 * A sealed (encrypted) value as the database stores it: the bytes of a stream URL, an image
 * address and the like. Two are equal when their bytes are.
 */
public final class AddressRequest {

    public final byte[] bytes;

    public AddressRequest(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AddressRequest && Arrays.equals(bytes, ((AddressRequest) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
