package unnamed;

import java.util.concurrent.CancellationException;

/** A CancellationException that never captures a stack trace. */
public abstract class StackTraceException extends CancellationException {
    public final byte kind;

    public StackTraceException(String message, byte kind) {
        // Set before super() so that fillInStackTrace, called from the super constructor, sees it.
        this.kind = kind;
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        switch (this.kind) {
            case 0:
                setStackTrace(ComposeHelpers2.emptyStackTrace);
                return this;
            default:
                setStackTrace(ComposeUtilsKt.emptyStackTrace);
                return this;
        }
    }
}
