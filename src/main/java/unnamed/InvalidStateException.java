/*
 * Unchecked exception with neither message nor cause.
 */
package unnamed;

public final class InvalidStateException extends RuntimeException {
    public InvalidStateException() {
    }
}
