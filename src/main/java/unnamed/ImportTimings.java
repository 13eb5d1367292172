/*
 * Holds four millisecond timings and a batch count. equals and hashCode compare every field.
 */
package unnamed;

public final class ImportTimings {
    public final long readMs;
    public final long buildMs;
    public final long readyMs;
    public final long completeMs;
    public final int batches;

    /**
     * Arguments arrive as batches, readMs, buildMs, readyMs, completeMs. An int timing passed
     * first would compile and land in batches.
     */
    public ImportTimings(int i, long j, long j2, long j3, long j4) {
        this.readMs = j;
        this.buildMs = j2;
        this.readyMs = j3;
        this.completeMs = j4;
        this.batches = i;
    }

    public final long getCompleteMs() {
        return this.completeMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportTimings)) {
            return false;
        }
        ImportTimings ImportTimings = (ImportTimings) obj;
        if (this.readMs != ImportTimings.readMs) {
            return false;
        }
        if (this.buildMs != ImportTimings.buildMs) {
            return false;
        }
        if (this.readyMs != ImportTimings.readyMs) {
            return false;
        }
        if (this.completeMs != ImportTimings.completeMs) {
            return false;
        }
        if (this.batches != ImportTimings.batches) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Long.hashCode leaves values from 0 to 2^31 - 1 unchanged, so all timings 0 with batches
        // 1 hash to 1.
        return (((((((Long.hashCode(this.readMs) * 31) + Long.hashCode(this.buildMs)) * 31) + Long.hashCode(this.readyMs)) * 31) + Long.hashCode(this.completeMs)) * 31) + Integer.hashCode(this.batches);
    }

    public final String toString() {
        return "ImportTimings(readMs=" + this.readMs + ", buildMs=" + this.buildMs + ", readyMs=" + this.readyMs + ", completeMs=" + this.completeMs + ", batches=" + this.batches + ")";
    }
}
