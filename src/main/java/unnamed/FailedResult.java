/*
 * Immutable failure value with a required reason and a transient flag; equal values share the same
 * hash and text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult implements FailureMarker {
    public final String reason;
    public final boolean transientFailure;

    public FailedResult(String reason, boolean transientFailure) {
        // Throws NullPointerException on a null reason, so hashCode can call reason.hashCode
        // without a check.
        reason.getClass();
        this.reason = reason;
        this.transientFailure = transientFailure;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedResult)) {
            return false;
        }
        FailedResult failedResult = (FailedResult) other;
        return Intrinsics.areEqual(this.reason, failedResult.reason) && this.transientFailure == failedResult.transientFailure;
    }

    @Override
    public final int hashCode() {
        // Example: reason "a" (hash 97) with transient true gives 97*31 + 1231 = 4238.
        return Boolean.hashCode(this.transientFailure) + (this.reason.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failed(reason=" + this.reason + ", transient=" + this.transientFailure + ")";
    }
}
