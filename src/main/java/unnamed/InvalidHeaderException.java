/*
 * An IllegalStateException carrying the header name and value that appear in its message.
 * createCopy lets kotlinx.coroutines rethrow a fresh copy across coroutine boundaries.
 */
package unnamed;

import kotlinx.coroutines.CopyableThrowable;

public final class InvalidHeaderException extends IllegalStateException implements CopyableThrowable {

    public final String headerName;
    public final String headerValue;

    public InvalidHeaderException(String headerName, String headerValue) {
        super("Header " + headerName + " is not allowed for " + headerValue);
        headerName.getClass();
        headerValue.getClass();
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    @Override
    public final Throwable createCopy() {
        var copy = new InvalidHeaderException(this.headerName, this.headerValue);
        // The copy takes the original as its cause, so the first stack trace stays reachable.
        copy.initCause(this);
        return (Throwable)copy;
    }
}
