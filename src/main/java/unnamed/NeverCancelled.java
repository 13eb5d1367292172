/*
 * Cancellation signal whose isCancelled check always answers false.
 */
package unnamed;

public final class NeverCancelled implements CancelSignal2 {
    @Override
    public final boolean isCancelled() {
        return false;
    }
}
