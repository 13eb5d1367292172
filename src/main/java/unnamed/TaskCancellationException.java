/*
 * A CancellationException that carries an ErrorInfo in a transient field named cause, separate
 * from Throwable's own cause returned by getCause.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CopyableThrowable;

public final class TaskCancellationException extends CancellationException implements CopyableThrowable {
    public final transient ErrorInfo cause;

    public TaskCancellationException(String str, ErrorInfo errorInfo) {
        super(str);
        this.cause = errorInfo;
    }

    @Override
    public final Throwable createCopy() {
        String message = getMessage();
        TaskCancellationException cancellationException = new TaskCancellationException(message == null ? "" : message, this.cause);
        // The copy keeps the message, with null turned into an empty string, and the ErrorInfo. It
        // also names this exception as its Throwable cause.
        cancellationException.initCause(this);
        return cancellationException;
    }
}
