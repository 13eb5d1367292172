/*
 * Holds one volatile cancelled flag, so a write on one thread is seen by reads on others.
 */
package unnamed;

public final class CancellationFlag {
    public volatile boolean cancelled;
}
