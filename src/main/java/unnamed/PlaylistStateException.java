package unnamed;

/** Thrown when a playlist operation cannot go on in the current state. */
public final class PlaylistStateException extends IllegalStateException {
    public PlaylistStateException(String message) {
        super(message);
    }

    public PlaylistStateException(byte kind) {
        // Only kind 4 carries a message; other kinds leave it null.
        super(kind == 4 ? "Maximum of 10 playlist sources reached" : null);
    }

    public PlaylistStateException(String operation, Throwable cause) {
        // For example, "save" gives "Concurrent save attempts".
        super("Concurrent " + operation + " attempts", cause);
    }

    public PlaylistStateException(String message, int code) {
        super(message);
    }
}
