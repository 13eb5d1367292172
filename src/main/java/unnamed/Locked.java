/*
 * Attempt result carrying two counts of seconds, compared, hashed and printed by value.
 */
package unnamed;

public final class Locked implements AttemptResult {
    public final int announceSeconds;
    public final int secondsLeft;

    /**
     * Arguments come as secondsLeft and then announceSeconds, the reverse of the order in which
     * the fields are declared, so callers must pass them in this order.
     */
    public Locked(int secondsLeft, int announceSeconds) {
        this.secondsLeft = secondsLeft;
        this.announceSeconds = announceSeconds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Locked)) {
            return false;
        }
        Locked locked = (Locked) obj;
        if (this.secondsLeft != locked.secondsLeft || this.announceSeconds != locked.announceSeconds) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so secondsLeft 5 and announceSeconds 10 hash
        // to 5 * 31 + 10 = 165.
        int i = Integer.hashCode(this.secondsLeft) * 31;
        return Integer.hashCode(this.announceSeconds) + i;
    }

    public final String toString() {
        return HashUtils.concatFields("Locked(secondsLeft=", this.secondsLeft, ", announceSeconds=", this.announceSeconds, ")");
    }
}
