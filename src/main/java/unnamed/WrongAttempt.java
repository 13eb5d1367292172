/*
 * Result value carrying the number of tries left. Equality, hash and text form all depend on
 * triesLeft alone.
 */
package unnamed;

public final class WrongAttempt
implements AttemptResult {
    public final int triesLeft;

    public WrongAttempt(int triesLeft) {
        this.triesLeft = triesLeft;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WrongAttempt)) {
            return false;
        }
        WrongAttempt wrongAttempt = (WrongAttempt) object;
        return this.triesLeft == wrongAttempt.triesLeft;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.triesLeft);
    }

    @Override
    public final String toString() {
        // Example: new WrongAttempt(2) prints as "Wrong(triesLeft=2)". Two instances holding 2 are
        // equal and both hash to 2.
        int n = this.triesLeft;
        return "Wrong(triesLeft=" + n + ")";
    }
}
