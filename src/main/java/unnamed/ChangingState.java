/*
 * Immutable connection state recording the uptime in milliseconds at which it was entered and
 * whether it followed retries. Two instances are equal only when both fields match. hashCode is 31
 * times the time's hash plus the flag's hash.
 */
package unnamed;

public final class ChangingState implements ConnectionState {
    public final boolean afterRetries;
    public final long enteredAtUptimeMs;

    /**
     * afterRetries defaults to false.
     */
    public ChangingState(long j) {
        this(j, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChangingState) {
                ChangingState changingState = (ChangingState) obj;
                if (this.enteredAtUptimeMs != changingState.enteredAtUptimeMs || this.afterRetries != changingState.afterRetries) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.afterRetries) + (Long.hashCode(this.enteredAtUptimeMs) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Changing(enteredAtUptimeMs=");
        sb.append(this.enteredAtUptimeMs);
        sb.append(", afterRetries=");
        sb.append(this.afterRetries);
        sb.append(")");
        return sb.toString();
    }

    public ChangingState(long j, boolean z) {
        this.enteredAtUptimeMs = j;
        this.afterRetries = z;
    }
}
