/*
 * Holds how many items a guide link loaded; two instances with the same count are equal.
 */
package unnamed;

/** A guide link that loaded ("ok:count"). */
public final class OkStatus implements LoadingStatus {
    public final int count;

    public OkStatus(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OkStatus && ((OkStatus) other).count == count;
    }

    @Override
    public int hashCode() {
        // The count itself serves as the hash, which matches equals because equals compares only
        // count.
        return count;
    }

    @Override
    public String toString() {
        return "ok:" + count;
    }
}
