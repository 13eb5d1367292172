package unnamed;

/**
 * Carries a numeric code with the message and cause; all three go to AppException unchanged.
 */
public final class CodedException extends AppException {
    public CodedException(String message, Exception cause, int code) {
        super(message, cause, code);
    }

}
