/*
 * Holds how many tries remain after a failed attempt. Two instances are equal exactly when their
 * counts match, and the hash is the count's Integer hash.
 */
package unnamed;

public final class Failed implements AttemptResult {
    public final int triesLeft;

    public Failed(int i) {
        this.triesLeft = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        if (this.triesLeft != ((Failed) obj).triesLeft) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.triesLeft);
    }

    @Override
    public final String toString() {
        return OutlinedComposeSteps.concat(this.triesLeft, "Wrong(triesLeft=", ")");
    }
}
