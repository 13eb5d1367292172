/*
 * Mutable holder, extending BadRequests, for a coroutine Job and a timeout in milliseconds; it
 * starts with no job and Long.MAX_VALUE.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class TimeoutState extends BadRequests {
    public Job job = null;
    public long timeoutMillis = Long.MAX_VALUE;

    public final Job getJob() {
        return job;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final void setJob(Job pendingJob) {
        job = pendingJob;
    }

    public final void setTimeoutMillis(long v) {
        timeoutMillis = v;
    }
}
