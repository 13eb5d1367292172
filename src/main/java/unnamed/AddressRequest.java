package unnamed;

/** A sealed value as the _enc columns store it: the sealed bytes, compared by content. */
public final class AddressRequest {
    public final byte[] data;
    /** The same bytes, under the name the episode rows read. */
    public final byte[] bytes;

    public AddressRequest(byte[] data) {
        this.data = data;
        this.bytes = data;
    }

    /** The bytes to store for a value that may be absent. */
    public static byte[] toByteArray(AddressRequest value) {
        return value == null ? null : value.data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AddressRequest && java.util.Arrays.equals(data, ((AddressRequest) other).data);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(data);
    }
}
