package unnamed;

import java.util.concurrent.CancellationException;

/** A CancellationException that never captures a stack trace. */
public abstract class StackTraceException extends CancellationException {
    public final byte kind;

    public StackTraceException(String message, byte kind) {
        super(message);
        // fillInStackTrace, called from the super constructor, still sees kind 0; both kinds set
        // an empty stack trace.
        this.kind = kind;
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
