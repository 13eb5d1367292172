/*
 * Value holding a status string and an optional matched count, with equality, hashing and toString
 * over both fields.
 */
package unnamed;

public final class PublicGuideLastRun {
    public final Integer matched;
    public final String status;

    public PublicGuideLastRun(String str, Integer num) {
        // Neither argument is checked, but equals and hashCode call methods on status, so status
        // must be non-null; matched may be null.
        this.status = str;
        this.matched = num;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Integer getMatched() {
        return this.matched;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublicGuideLastRun)) {
            return false;
        }
        PublicGuideLastRun publicGuideLastRun = (PublicGuideLastRun) other;
        // status uses String.equals and matched goes through ObjectsUtil.equal.
        if (this.status.equals(publicGuideLastRun.status) && ObjectsUtil.equal(this.matched, publicGuideLastRun.matched)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        // The hash is status's hash times 31 plus matched's hash, or plus 0 when matched is null.
        int hashCode = this.status.hashCode() * 31;
        Integer num = this.matched;
        if (num == null) {
            i = 0;
        } else {
            i = num.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "PublicGuideLastRun(status=" + this.status + ", matched=" + this.matched + ")";
    }
}
