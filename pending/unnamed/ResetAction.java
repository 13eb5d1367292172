/*
 * Reset action for an ImportController chosen by kind. Kind 0 calls the host's reset, and any
 * other kind restarts the coordinator's handoff. The restart detaches the pending job and signal
 * under the coordinator's state lock and cancels them outside it. It then runs the fallback
 * handoff, clears the active worker's pending work and launches a ZapReopenJob tagged with the new
 * generation. Both paths return the unit value.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class ResetAction implements Supplier2 {

    public final byte kind;
    public final ImportController host;

    public ResetAction(final ImportController host, final byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.host.reset();
                return UnitValue.INSTANCE;
            }
            default: {
                final VodImportCoordinator coordinator = this.host.coordinator;
                final SerializableLong generation = new SerializableLong();
                Object stateLock = coordinator.stateLock;
                Job job;
                CancelToken signal;
                // Take the pending handoff under the lock and bump its generation.
                synchronized (stateLock) {
                    coordinator.resumeRequested = false;
                    // The incremented value is stored in the coordinator and captured for the new
                    // job, e.g. generation 4 becomes 5 in both.
                    generation.value = coordinator.handoffGeneration += 1L;
                    job = coordinator.handoffJob;
                    signal = coordinator.handoffSignal;
                    // Clearing the fields under the lock means a concurrent reset reads null and
                    // does not cancel the same job or signal again.
                    coordinator.handoffJob = null;
                    coordinator.handoffSignal = null;
                }
                // Cancellation happens only after the lock is released.
                if (signal != null) {
                    signal.cancel();
                }
                if (job != null) {
                    job.cancelWith(null);
                }
                // Runs after both cancellations and before the worker is cleared and the new job
                // launched.
                coordinator.fallbackHandoff.compute();
                ((OfflineImporter)coordinator.activeWorkerRef.get()).clearPending();
                CoroutineUtils.launchJob(coordinator.scope, null, null, new ZapReopenJob(coordinator, generation, null), 3);
                return UnitValue.INSTANCE;
            }
        }
    }
}
