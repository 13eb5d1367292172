/*
 * Checked exception for player failures, built from a message, a cause, both, or neither. The
 * two-long form writes both timestamps into its message, so actual 100 and expected 120 read
 * "expected 120, got 100".
 */
package unnamed;

public final class PlayerException extends Exception {
    public PlayerException() {
    }

    public PlayerException(long actual, long expected) {
        super(new StringBuilder("Unexpected audio track timestamp discontinuity: expected ")
                .append(expected).append(", got ").append(actual).toString());
    }

    /**
     * The code is not stored, so this form carries no message.
     */
    public PlayerException(int code) {
    }

    public PlayerException(String message) {
        super(message);
    }

    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlayerException(Throwable cause) {
        super(cause);
    }
}
