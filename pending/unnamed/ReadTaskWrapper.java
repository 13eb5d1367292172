/*
 * Pairs a pending continuation with an optional debug trace and exposes both through getters. Only
 * when the io.ktor.development system property parses as true does the constructor build a
 * Throwable labelled with the continuation's hash in hex, and record its stack. For example, hash
 * 255 gives the label ReadTask 0xff. Otherwise debugTrace stays null.
 */
package unnamed;

public final class ReadTaskWrapper implements ReadTaskHandle {
    public final PendingContinuation task;
    public Throwable debugTrace;

    public ReadTaskWrapper(PendingContinuation continuation) {
        this.task = continuation;
        String textProperty = System.getProperty("io.ktor.development");
        if (textProperty != null) {
            if (Boolean.parseBoolean(textProperty)) {
                int hashCode = continuation.hashCode();
                CharUtils.checkRadix(16);
                String hexAddress = Integer.toString(hashCode, 16);
                Throwable trace = new Throwable("ReadTask 0x" + hexAddress);
                ReconcileEngine.recordStack(trace);
                this.debugTrace = trace;
            }
        }
    }

    @Override
    public final Throwable getDebugTrace() {
        return this.debugTrace;
    }

    @Override
    public final ResultSink getTask() {
        return this.task;
    }
}
