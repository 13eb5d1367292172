/*
 * Unchecked exception that carries only a message, with no cause.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {
	public WrappedRuntimeException(String message) {
		super(message);
	}
}
