package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import java.time.Clock;

/**
 * Counts seconds down into state through dispatcher and keeps at most one tick, timer and restore
 * job at a time.
 */
public final class CountdownTimer {
    public final CoroutineScope scope;
    public final PinGate pinGate;
    public final Clock clock;
    public final StateSink sinkA;
    public final StateSink sinkB;
    public final StateUpdateAction dispatcher;
    public final StateUpdateAction dispatcher2;
    public final StringBuilder buffer;
    public Job tickJob;
    public Job timerJob;
    public Job restoreJob;
    public int lastSeconds;

    public CountdownTimer(
            CoroutineScope scope,
            PinGate pinGate,
            Clock clock,
            StateSink sinkA,
            StateSink sinkB,
            StateUpdateAction dispatcher,
            StateUpdateAction dispatcher2
    ) {
        clock.getClass();
        this.scope = scope;
        this.pinGate = pinGate;
        this.clock = clock;
        this.sinkA = sinkA;
        this.sinkB = sinkB;
        this.dispatcher = dispatcher;
        this.dispatcher2 = dispatcher2;
        this.buffer = new StringBuilder(4);
    }

    /**
     * Each job is set to null after cancelling, so a repeated call cancels nothing twice.
     */
    public final void cancelJobs() {
        buffer.setLength(0);
        Job job = tickJob;
        if (job != null) {
            job.cancel(null);
        }

        tickJob = null;
        job = timerJob;
        if (job != null) {
            job.cancel(null);
        }

        timerJob = null;
        job = restoreJob;
        if (job != null) {
            job.cancel(null);
        }

        restoreJob = null;
    }

    public final void reset() {
        cancelJobs();
        StateUpdateAction action = dispatcher;
        VodBrowseModel m = action.owner;
        MutableStateFlow states = m.state;
        Object prev;
        Object next;
        // compareAndSet retry loop: onStateChange runs once per attempt, so under contention it
        // can see more than one prior state.
        do {
            prev = states.getValue();
            m.adapter.onStateChange(prev);
            next = VodBrowseModel.copyState(m, prev, null, null, 0, 0, null, false, 0, false, new PinEntryState(), 0, 6142);
        } while (!states.compareAndSet(prev, next));

        PinGate gate = pinGate;
        if (gate != null) {
            // This launch is not stored in a field, so cancelJobs never cancels it.
            BoxCache boxCache = new BoxCache(gate, null, (byte) 1);
            CoroutineUtils.launchIn(scope, null, null, boxCache, 3);
            Job previous = restoreJob;
            if (previous != null) {
                previous.cancel(null);
            }

            restoreJob = CoroutineUtils.launchIn(scope, null, null, new SuspendBlock2((byte) 23, null, gate, this), 3);
        }
    }

    public final void startCountdown(long deadline) {
        // Cancel first so only one timer job ever writes ticks.
        Job previous = timerJob;
        if (previous != null) {
            previous.cancel(null);
        }

        buffer.setLength(0);
        long diff = deadline - clock.millis();
        int remaining;
        // A deadline now or past gives 0; otherwise 1 ms left gives 1 s, 1000 ms gives 1 s and
        // 1001 ms gives 2 s.
        if (diff <= 0L) {
            remaining = 0;
        } else {
            // Round up to whole seconds.
            remaining = (int) ((diff + 999L) / 1000L);
        }

        StateUpdateAction action = dispatcher;
        if (remaining <= 0) {
            VodBrowseModel m = action.owner;
            MutableStateFlow states = m.state;
            Object prev;
            Object next;
            do {
                prev = states.getValue();
                m.adapter.onStateChange(prev);
                next = VodBrowseModel.copyState(m, prev, null, null, 0, 0, null, false, 0, false, new PinEntryState(0, PinWaitOver.INSTANCE), 0, 6142);
            } while (!states.compareAndSet(prev, next));

        } else {
            ValueHolder3 secondsRef = new ValueHolder3();
            secondsRef.value = remaining;
            // The first tick is dispatched at once with the full count; secondsRef is shared with
            // the job that continues the count.
            action.dispatch(new CountdownTick(remaining, secondsRef, (byte) 0));
            SuspendTaskContinuation handle = new SuspendTaskContinuation(this, deadline, secondsRef, null, (byte) 16);
            this.timerJob = CoroutineUtils.launchIn(scope, null, null, handle, 3);
        }
    }
}
