package unnamed;

/**
 * The unchecked failure that several compiled helpers share, told apart by a kind: none for an
 * exhaustive {@code when} that matched no branch, 6 for a protobuf message built without its
 * required fields, and a message with a cause for an element handler that threw.
 */
public final class IllegalStateError extends RuntimeException {
    public final byte kind;

    public IllegalStateError() {
        super((String) null);
        this.kind = 0;
    }

    public IllegalStateError(byte kind) {
        super(kind == 6
                ? "Message was missing required fields.  (Lite runtime could not determine which fields were missing)."
                : null);
        this.kind = kind;
    }

    public IllegalStateError(String message, Throwable cause, int unused) {
        super(message, cause);
        this.kind = 0;
    }
}
