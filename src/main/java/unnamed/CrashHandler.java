package unnamed;

/**
 * The default uncaught-exception handler: records the crash through its CrashReportManager, then
 * hands the exception on to the handler it replaced; with none (a plain JVM, as under tests), it
 * reports it as the runtime does without a default handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final CrashReportManager manager;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(CrashReportManager manager, Thread.UncaughtExceptionHandler previous) {
        this.manager = manager;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            manager.recordCrash(thread, throwable);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            } else {
                // ThreadGroup's own report; the thread group itself would hand the exception back to this handler.
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                throwable.printStackTrace(System.err);
            }
        }
    }
}
