package unnamed;

/** The database's type converter for the encrypted columns: a stored blob to its {@link AddressRequest}. */
public final class Backoff {
    private Backoff() {
    }

    /** A NULL column stays null. */
    public static AddressRequest wrapBytes(byte[] blob) {
        return blob == null ? null : new AddressRequest(blob);
    }
}
