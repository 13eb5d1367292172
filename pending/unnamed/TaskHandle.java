package unnamed;

/**
 * The static cancel casts to TaskHandleBase, so any other implementation throws
 * ClassCastException.
 */
public interface TaskHandle {
    /**
     * Cancels the given handle without a cause.
     */
    static void cancel(TaskHandle handle) {
        ((TaskHandleBase) handle).cancel(null);
    }
}
