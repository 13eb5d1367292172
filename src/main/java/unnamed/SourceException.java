package unnamed;

/**
 * A source's stored record can't be turned into a usable source (a missing or unreadable
 * encrypted value, an unknown source type), or the key store failed to encrypt or decrypt one;
 * {@link #reason} says which key store failure, OTHER where the message alone tells it.
 */
public final class SourceException extends Exception {
    public final KeyFailureReason reason;

    public SourceException(String message) {
        this(message, null, KeyFailureReason.OTHER);
    }

    public SourceException(String message, Throwable cause, KeyFailureReason reason) {
        super(message, cause);
        this.reason = reason;
    }
}
