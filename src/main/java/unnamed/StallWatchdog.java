package unnamed;

import kotlinx.coroutines.Job;

/**
 * The zap controller's stall watchdog (ZapController.stallWatchdog): the job that watches the
 * playing stream for a stall. Pausing live for catch-up cancels it (CatchupController.pauseLive), a
 * new stream resets it (ScheduledTask).
 */
public final class StallWatchdog {
    public Job job;

    public final void cancel() {
        Job running = this.job;
        if (running != null) {
            running.cancel(null);
        }
        this.job = null;
    }

    public final void reset() {
        cancel();
    }
}
