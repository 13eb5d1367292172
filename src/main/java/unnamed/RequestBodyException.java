/*
 * IOException with a fixed message that wraps the cause it is given.
 */
package unnamed;

import java.io.IOException;

public final class RequestBodyException extends IOException {
    public RequestBodyException(Throwable th) {
        super("Failed to read request body", th);
    }
}
