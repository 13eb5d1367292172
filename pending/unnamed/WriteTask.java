/*
 * A pending write that holds the continuation to resume. When the io.ktor.development system
 * property reads true, it also records where it was created, as a Throwable.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class WriteTask implements PendingTask {

    public final Continuation channel;

    public Throwable creationFailure;

    public WriteTask(Continuation channel) {
        this.channel = channel;
        CharSequence sequence = System.getProperty("io.ktor.development");
        // In development mode, keep a trace of where this task was created.
        if (sequence != null && Boolean.parseBoolean((String) sequence)) {
            StringBuilder sb = new StringBuilder();
            sb.append("WriteTask 0x");
            int hashCode = channel.hashCode();
            CharChecks.checkRadix(16);
            // Example: hashCode 255 gives the message "WriteTask 0xff". A negative hash keeps its
            // minus sign, so -1 gives "WriteTask 0x-1".
            String hex = Integer.toString(hashCode, 16);
            hex.getClass();
            sb.append(hex);
            Throwable trace = new Throwable(sb.toString());
            ReconcileEngine.stackTraceText(trace);
            this.creationFailure = trace;
        }
    }

    @Override
    public ResultSink getContinuation() {
        return this.channel;
    }

    @Override
    public Throwable getCreationTrace() {
        return this.creationFailure;
    }
}
