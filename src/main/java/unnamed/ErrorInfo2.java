/*
 * Immutable pair of an error code and a message. The message is not checked for null.
 */
package unnamed;

public final class ErrorInfo2 {
    public final int code;
    public final String message;

    public ErrorInfo2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
