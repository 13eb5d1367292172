/*
 * Pairs an action with retryable and cached flags.
 */
package unnamed;

public final class RetryPolicy2 {
    public final boolean retryable;
    public final boolean cached;
    public final Supplier2 action;

    public RetryPolicy2(boolean retryable, boolean cached, Supplier2 action) {
        // A null action throws NullPointerException before any field is set.
        action.getClass();
        this.retryable = retryable;
        this.cached = cached;
        this.action = action;
    }
}
