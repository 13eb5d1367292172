package unnamed;

/**
 * The database's type converter for the encrypted columns: a stored blob to its {@link AddressRequest}
 * and back.
 * A DAO holds an instance, as Room's DAOs hold their converters.
 */
public final class Backoff {

    /** A NULL column stays null. */
    public static AddressRequest wrapBytes(byte[] blob) {
        return blob == null ? null : new AddressRequest(blob);
    }

    /** The blob to store; an absent value stores NULL. */
    public static byte[] toByteArray(AddressRequest value) {
        return AddressRequest.toByteArray(value);
    }
}
