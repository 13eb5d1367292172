package unnamed;

import kotlinx.serialization.SerializationException;

/** A failure while encoding or decoding; it is kotlinx.serialization's own exception type. */
public class SerializationError extends SerializationException {
    public SerializationError(String message, Throwable cause) {
        super(message, cause);
    }
}
