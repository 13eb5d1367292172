package unnamed;

import kotlinx.coroutines.Job;

/**
 * A row's id, key and two timestamps, plus its mutable last-seen time, progress and attached job.
 */
public final class ProgressRecord {
    public final String key;

    /**
     * Null until set.
     */
    public Long lastSeen;

    public final long rowId;

    public final long endedAt;

    public double progress;

    public Job snapshot;

    public final long startedAt;

    /**
     * Argument order is n rowId, n2 startedAt, n3 endedAt, then s key. The key must not be null.
     */
    public ProgressRecord(final long n, final long n2, final long n3, final String s) {
        s.getClass();
        this.rowId = n;
        this.key = s;
        this.startedAt = n2;
        this.endedAt = n3;
        // A new record has no last-seen time, 0.0 progress and no job.
        this.lastSeen = null;
        this.progress = 0.0;
        this.snapshot = null;
    }

    public final String getKey() {
        return this.key;
    }

    public final Long getLastSeen() {
        return this.lastSeen;
    }

    public final long getRowId() {
        return this.rowId;
    }

    public final long getEndedAt() {
        return this.endedAt;
    }

    public final long getStartedAt() {
        return this.startedAt;
    }

    /**
     * Returns the Job2 field as a JobHandle; it is null until setSnapshot.
     */
    public final Job getSnapshot() {
        return this.snapshot;
    }

    public final double getProgress() {
        return this.progress;
    }

    public final void setLastSeen(final Long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public final void setSnapshot(final Job snapshot) {
        this.snapshot = snapshot;
    }

    public final void setProgress(final double progress) {
        this.progress = progress;
    }
}
