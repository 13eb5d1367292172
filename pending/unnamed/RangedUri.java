/*
 * A byte range within a reference URI, given as a start and a length, where a length of -1 means
 * unbounded. merge joins two ranges only when they resolve to the same URI against a base and one
 * ends exactly where the other begins. equals covers all three fields, and hashCode is computed
 * lazily and stored.
 */
package unnamed;

public final class RangedUri {
    public final String referenceUri;
    public final long start;
    public final long length;
    public int cachedHashCode;

    public RangedUri(long start, long length, String referenceUri) {
        // A null reference becomes the empty string, so equals and hashCode always have a string
        // to dereference.
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    public final RangedUri merge(RangedUri other, String baseUri) {
        // This URI is resolved before other is checked for null.
        String resolveUrl = AppUtils.resolveUrl(baseUri, this.referenceUri);
        if (other == null) {
            return null;
        }
        long otherLength = other.length;
        if (resolveUrl.equals(AppUtils.resolveUrl(baseUri, other.referenceUri))) {
            long length = this.length;
            // When this range is bounded and ends where other starts, the two join. For example,
            // start 0 with length 100, plus other at start 100 with length 50, gives start 0 with
            // length 150. An unbounded other makes the result unbounded.
            if (length != -1) {
                long start = this.start;
                if (start + length == other.start) {
                    // The merged range stores the resolved URI rather than the original reference.
                    return new RangedUri(start, otherLength == -1 ? -1 : length + otherLength, resolveUrl);
                }
            }
            // Otherwise other may lie directly before this range, and the same rule applies with
            // the two swapped.
            if (otherLength != -1) {
                long otherStart = other.start;
                if (otherStart + otherLength == this.start) {
                    return new RangedUri(otherStart, length == -1 ? -1 : otherLength + length, resolveUrl);
                }
            }
            // Ranges on the same URI that do not touch give null, and so do ranges on different
            // URIs.
            return null;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RangedUri.class != obj.getClass()) {
            return false;
        }
        RangedUri other = (RangedUri) obj;
        return this.start == other.start && this.length == other.length && this.referenceUri.equals(other.referenceUri);
    }

    public final int hashCode() {
        // Zero means not yet computed, so a hash that really equals 0 is recomputed on every call.
        if (this.cachedHashCode == 0) {
            // Only the low 32 bits of start and of length feed into the hash.
            this.cachedHashCode = this.referenceUri.hashCode() + (((527 + ((int) this.start)) * 31) + ((int) this.length)) * 31;
        }
        return this.cachedHashCode;
    }

    public final String toString() {
        return "RangedUri(referenceUri=" + this.referenceUri + ", start=" + this.start + ", length=" + this.length + ")";
    }
}
