/*
 * A BackgroundTask whose run never returns normally: it runs the supplied action, then throws a
 * PlayerException, and rethrows anything thrown unchanged, checked throwables included.
 */
package unnamed;

public final class ExceptionRethrowingTask extends BackgroundTask {
    public final Supplier2 action;

    public ExceptionRethrowingTask(Supplier2 action) {
        this.action = action;
    }

    /** Runs the action and always ends by throwing. */
    @Override
    public final void run() {
        try {
            action.call();
            throw new PlayerException();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave run without being declared or
     * wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable x) throws T {
        throw (T) x;
    }
}
