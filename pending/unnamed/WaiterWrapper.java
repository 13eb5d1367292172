/*
 * Holds a RowBinder and prints it as WaiterEB(...), showing null when no binder is set.
 */
package unnamed;

public final class WaiterWrapper {

    public final RowBinder waiter;
    public WaiterWrapper(RowBinder waiter) {
        this.waiter = waiter;
    }

    public final String toString() {
        RowBinder current = this.waiter;
        return "WaiterEB(" + current + ")";
    }
}
