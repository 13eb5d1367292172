package unnamed;

/**
 * A source's stored record can't be turned into a usable source (a missing or unreadable
 * encrypted value, an unknown source type).
 */
public final class SourceException extends Exception {
    public SourceException(String message) {
        super(message);
    }
}
