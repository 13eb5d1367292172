package unnamed;

/**
 * The static cancel casts to coroutines' JobSupport, so any other implementation throws
 * ClassCastException.
 */
public interface TaskHandle {
    /**
     * Cancels the given handle without a cause.
     */
    static void cancel(TaskHandle handle) {
        ((kotlinx.coroutines.JobSupport) handle).cancel(null);
    }
}
