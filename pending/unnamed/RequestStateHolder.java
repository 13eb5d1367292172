/*
 * Tracks three request states, queued, pending and current, plus the job behind the pending one,
 * and after each change picks one state to pass to stateFlow, with stateSnapshot derived from that
 * flow. trackJob and releaseJob update the pending state and job and then call publishState, which
 * makes the choice.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RequestStateHolder implements StateHolder {

    public final FlowScope stateSnapshot;
    public final MutableStateFlow stateFlow;
    public final PrimaryLoader primaryLoader;
    public final ScheduledTask secondaryLoader;
    public final ScheduledTask fallbackLoader;
    public final ResetTask scope;
    public final ScheduledTask connector;

    public SwitchFunction currentJob;
    public RequestState currentState;
    public RequestState pendingState;
    public RequestState queuedState;
    public Session3 pendingCallback;
    public boolean pendingClear;

    public RequestStateHolder(
            PrimaryLoader primaryLoader,
            ScheduledTask secondaryLoader,
            ScheduledTask fallbackLoader,
            ScheduledTask connector,
            ResetTask scope) {

        this.primaryLoader = primaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.fallbackLoader = fallbackLoader;
        this.connector = connector;
        this.scope = scope;

        // All three states start as IDLE and the flow starts on IDLE, so a publish before any
        // tracking yields IDLE.
        this.stateFlow = ObjectsUtil.createStateFlow(RequestState.IDLE);
        this.stateSnapshot = CoroutineLauncher.asFlow(this.stateFlow);
        this.currentState = RequestState.IDLE;
        this.pendingState = RequestState.IDLE;
        this.queuedState = RequestState.IDLE;
    }

    // A non-null job only clears the pending state when it is the one currently tracked.
    public final void releaseJob(Object job) {
        // A null job skips the ownership check and always clears the pending state and job.
        if (job != null) {
            SwitchFunction oldJob = this.currentJob;
            if ((oldJob != null ? oldJob.getPrimary() : null) != job) {
                return;
            }
        }
        this.pendingState = RequestState.IDLE;
        this.currentJob = null;

        publishState();
    }

    public final void publishState() {
        // Priority is queued, then pending, then current, taking the first that is active and
        // falling back to IDLE; an active queued state hides an active pending one.
        boolean isQueuedIdle = this.queuedState.isActive();
        RequestState selectedState;
        if (isQueuedIdle) {
            selectedState = this.queuedState;
        } else {
            isQueuedIdle = this.pendingState.isActive();
            if (isQueuedIdle) {
                selectedState = this.pendingState;
            } else {
                isQueuedIdle = this.currentState.isActive();
                if (isQueuedIdle) {
                    selectedState = this.currentState;
                } else {
                    selectedState = RequestState.IDLE;
                }
            }
        }
        this.stateFlow.l(selectedState);
    }

    public final void trackJob(RequestState requestState, SwitchFunction trackedJob) {
        if (requestState.isActive()) {
            // An active state replaces the pending state and job and drops any queued state and
            // pending callback.
            this.pendingState = requestState;
            this.currentJob = trackedJob;
            this.queuedState = RequestState.IDLE;
            this.pendingCallback = null;
        } else {
            SwitchFunction oldJob = this.currentJob;
            // An inactive state clears only when the tracked job's primary is the same reference
            // as trackedJob's; trackedJob must be non-null here, and with no current job this
            // clears only when trackedJob's primary is null.
            if ((oldJob != null ? oldJob.getPrimary() : null) == trackedJob.getPrimary()) {
                this.pendingState = RequestState.IDLE;
                this.currentJob = null;
            }
        }
        publishState();
    }
}
