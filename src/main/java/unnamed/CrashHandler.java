package unnamed;

/**
 * The default uncaught-exception handler: records the crash through its CrashReportManager, then
 * hands the exception on to the handler it replaced.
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
            }
        }
    }
}
