package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import java.time.Clock;
import kotlin.jvm.functions.Function0;

/**
 * Counts seconds down into state through dispatcher and keeps at most one tick, timer and restore
 * job at a time.
 */
public final class CountdownTimer {
    public final CoroutineScope scope;
    public final PinGate pinGate;
    public final Clock clock;
    public final Function0 sinkA;
    public final Function0 sinkB;
    public final StateUpdateAction dispatcher;
    public final StateUpdateAction dispatcher2;
    public final StringBuilder buffer;
    public Job tickJob;
    public Job timerJob;
    public Job restoreJob;
    public Job verifyJob;
    public int lastSeconds;

    public CountdownTimer(
            CoroutineScope scope,
            PinGate pinGate,
            Clock clock,
            Function0 sinkA,
            Function0 sinkB,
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

    /** The open PIN prompt of the browse state (sinkA), null when none is open. */
    public final Object currentPrompt() {
        return sinkA.invoke();
    }

    /** Whether the browse's rows are held back by a PIN (sinkB). */
    public final boolean pinEnabled() {
        return (Boolean) sinkB.invoke();
    }

    /**
     * Each job is set to null after cancelling, so a repeated call cancels nothing twice. A PIN check still
     * running is cancelled too, so its answer cannot reopen a prompt that was closed.
     */
    public final void reset() {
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
        job = verifyJob;
        if (job != null) {
            job.cancel(null);
        }

        verifyJob = null;
    }

    /** Opens an empty PIN prompt and, with a gate, shows the lockout wait that is still running. */
    public final void open() {
        reset();
        StateUpdateAction action = dispatcher;
        VodBrowseModel m = action.owner;
        MutableStateFlow states = m.getState();
        Object prev;
        Object next;
        // compareAndSet retry loop: the prompt is read once per attempt, so under contention it
        // can see more than one prior state.
        do {
            prev = states.getValue();
            m.getBinding().pinPrompt(prev);
            next = withPrompt(m, prev, new PinEntryState());
        } while (!states.compareAndSet(prev, next));

        PinGate gate = pinGate;
        if (gate != null) {
            // This launch is not stored in a field, so reset never cancels it.
            BoxCache boxCache = new BoxCache(gate, (byte) 1);
            CoroutineUtils.launchIn(scope, null, null, boxCache, 3);
            Job previous = restoreJob;
            if (previous != null) {
                previous.cancel(null);
            }

            restoreJob = CoroutineUtils.launchIn(scope, null, null, new LockoutRestoreTask(gate, this), 3);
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
            MutableStateFlow states = m.getState();
            Object prev;
            Object next;
            do {
                prev = states.getValue();
                m.getBinding().pinPrompt(prev);
                next = withPrompt(m, prev, new PinEntryState(0, PinWaitOver.INSTANCE));
            } while (!states.compareAndSet(prev, next));

        } else {
            ValueHolder3 secondsRef = new ValueHolder3();
            secondsRef.value = remaining;
            // The first tick is dispatched at once with the full count; secondsRef is shared with
            // the job that continues the count.
            action.invoke(new CountdownTick(remaining, secondsRef, (byte) 0));
            SuspendTaskContinuation handle = new SuspendTaskContinuation(this, deadline, secondsRef, (byte) 16);
            this.timerJob = CoroutineUtils.launchIn(scope, null, null, handle, 3);
        }
    }

    /** The browse state with prompt as its PIN prompt; every other field stays. */
    static Object withPrompt(VodBrowseModel m, Object state, PinEntryState prompt) {
        CacheBinding b = m.getBinding();
        return m.copyState(state, b.source(state), b.rows(state), b.selectedRow(state), b.focusIndex(state), b.tabs(state),
                b.isModeEmpty(state), b.isLoading(state), b.resumeCount(state), b.isRestricted(state), prompt, b.noticeCode(state));
    }
}
