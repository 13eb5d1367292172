/*
 * Immutable value holding a long timestamp, a nullable early flag and a nullable median stop;
 * equals, hashCode and toString each cover all three fields.
 */
package unnamed;

public final class GuideAttempt {
    public final long at;
    public final Boolean early;
    public final Long medianStopBefore;

    public GuideAttempt(long at, Boolean early, Long medianStopBefore) {
        this.at = at;
        this.early = early;
        this.medianStopBefore = medianStopBefore;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideAttempt)) {
            return false;
        }
        GuideAttempt other = (GuideAttempt) obj;
        // The boxed fields are compared null-safely, so two null early values count as equal.
        return this.at == other.at && ObjectsUtil.areEqual(this.early, other.early) && ObjectsUtil.areEqual(this.medianStopBefore, other.medianStopBefore);
    }

    public final int hashCode() {
        // A null boxed field hashes as 0, and the three fields are combined with the usual
        // multiplier of 31.
        int hashCode = ((Long.hashCode(this.at) * 31) + (this.early == null ? 0 : this.early.hashCode())) * 31;
        Long l = this.medianStopBefore;
        return hashCode + (l != null ? l.hashCode() : 0);
    }

    public final String toString() {
        return "GuideAttempt(at=" + this.at + ", early=" + this.early + ", medianStopBefore=" + this.medianStopBefore + ")";
    }
}
