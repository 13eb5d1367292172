/*
 * Value type that pairs a RemovalReason with a reason string as a LoadOutcome; equality, hash and
 * text are all built from both fields.
 */
package unnamed;

public final class FailedResult2 implements LoadOutcome {
    public final RemovalReason failure;
    public final String reason;

    public FailedResult2(RemovalReason failure, String reason) {
        this.failure = failure;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FailedResult2) {
                // The failure is compared by identity and the reason by equals, so a null reason
                // throws NullPointerException here and in hashCode.
                if (this.failure == ((FailedResult2)other).failure && this.reason.equals(((FailedResult2)other).reason)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.failure.hashCode() * 31;
        return this.reason.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Failed(failure=" + this.failure + ", reason=" + this.reason + ')';
    }
}
