/*
 * Immutable value made of an enabled flag, an optional status string and an optional matched
 * count, compared field by field with null-tolerant equality and hashed the same way, so equal
 * summaries always have equal hashes.
 */
package unnamed;

public final class PublicGuideSummary {

    public final boolean enabled;
    public final String status;
    public final Integer matched;

    public PublicGuideSummary(boolean enabled, String status, Integer num) {
        this.enabled = enabled;
        this.status = status;
        this.matched = num;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameEnabled;
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false without a separate check.
        boolean z = obj instanceof PublicGuideSummary;
        if (!z) {
            return false;
        }
        PublicGuideSummary publicGuideSummary = (PublicGuideSummary) obj;
        sameEnabled = this.enabled == publicGuideSummary.enabled;
        if (!sameEnabled) {
            return false;
        }
        Object obj2 = this.status;
        Object obj3 = publicGuideSummary.status;
        if (!ObjectsUtil.equal(obj2, obj3)) {
            return false;
        }
        Object obj4 = this.matched;
        Object obj5 = publicGuideSummary.matched;
        return ObjectsUtil.equal(obj4, obj5);
    }

    @Override
    public final int hashCode() {
        // Fields are combined with a 31 multiplier and 0 for a null field: enabled true with
        // status and matched both null gives Boolean.hashCode(true) * 31 * 31 = 1231 * 961 =
        // 1182991.
        int iHashCode = Boolean.hashCode(this.enabled) * 31;
        String str = this.status;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.matched;
        return iHashCode2 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PublicGuideSummary(enabled=" + this.enabled + ", status=" + this.status + ", matched=" + this.matched + ")";
    }
}
