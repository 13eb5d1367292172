/*
 * Immutable pair of a run id and a channel count, with value equality, hashing and a readable
 * string form.
 */
package unnamed;

public final class HomeLiveTruncation {
    public final long runId;
    public final int channels;

    public HomeLiveTruncation(long runId, int channels) {
        this.runId = runId;
        this.channels = channels;
    }

    public final long getRunId() {
        return this.runId;
    }

    public final int getChannels() {
        return this.channels;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeLiveTruncation)) {
            return false;
        }
        HomeLiveTruncation o = (HomeLiveTruncation) other;
        return this.runId == o.runId && this.channels == o.channels;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.runId);
        // Computes 31 times the run id hash plus the channel count, so any two equal pairs hash
        // alike.
        return Integer.hashCode(this.channels) + (result * 31);
    }

    @Override
    public final String toString() {
        return "HomeLiveTruncation(runId=" + this.runId + ", channels=" + this.channels + ")";
    }
}
