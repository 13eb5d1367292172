/*
 * Connection state for one reconnect attempt, compared and hashed only by its retry count.
 */
package unnamed;

public final class ReconnectingState implements ConnectionState {
    public final int retry;

    public ReconnectingState(int i) {
        this.retry = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReconnectingState)) {
            return false;
        }
        ReconnectingState that = (ReconnectingState) obj;
        return this.retry == that.retry;
    }

    public final int hashCode() {
        return Integer.hashCode(this.retry);
    }

    public final String toString() {
        // A retry count of 3 prints Reconnecting(retry=3).
        return StringHelpers.concatIntAndTwoStrings(this.retry, "Reconnecting(retry=", ")");
    }
}
