/*
 * Serialization error for failed JSON reads, carrying a message and an optional cause.
 */
package unnamed;

public final class JsonReadException extends SerializationError {
    public JsonReadException(String message, Exception cause) {
        super(message, cause);
    }

    public JsonReadException(String message, String input, Exception cause) {
        super(message, cause);
        // input is only checked for non-null; it is not kept.
        input.getClass();
    }

    public JsonReadException(String message, String input) {
        super(message, null);
        input.getClass();
    }
}
