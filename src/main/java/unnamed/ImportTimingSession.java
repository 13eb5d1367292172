/*
 * Tracks one import's timing and drives the shared ContentGate for its media kind. start clears
 * the kind's counters and end marker and installs a fresh BlockState. markPriorityComplete records
 * when priority work ended and may unblock the kind. finish, which abort also calls, resets that
 * state, dispatches FINISHED or ABORTED when warranted, and logs a one-line timing summary.
 * Nothing but start acts before start, and a finish or abort acts once per start; when
 * gate.enabled is true the gate is left alone and counts report as zero.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns timing and content gate updates for a single import.
 */

public final class ImportTimingSession {

    public final OfflineImporter context;

    public final MediaKind kind;
    public final boolean series;
    public final String host;
    public final long startTime;
    
    public final boolean enforce;

    /**
     * start, abort and markPriorityComplete read this without locking; finish clears it under this
     * object's monitor, so only one caller gets past that check.
     */
    public volatile boolean started;

    public final AtomicBoolean emitted = new AtomicBoolean(false);

    public final ExecutionTracker timing;
    public final PageTracker pageTracker;

    public ImportTimingSession(
       OfflineImporter context,
       MediaKind kind,
       boolean series,
       String host,
       byte[] clock,
       long startTime,
       boolean enforce) {
        this.context = context;
        this.kind = kind;
        this.series = series;
        this.host = host;
        this.startTime = startTime;
        this.enforce = enforce;
        // The tracker is given a function reference to this session's onPageCommitted; the page
        // tracker shares the tracker, the clock bytes and the gate.
        this.timing = new ExecutionTracker(
           context.logger,
           new PlayerActionFunction(1, this, ImportTimingSession.class,
                              "onPageCommitted", "onPageCommitted(I)V", 0, (byte) 0),
           2);
        this.pageTracker = new PageTracker(
           this.timing,
           clock,
           context.cleaner,
           kind);
    }

    public final void abort() {
        if (this.started) {
            // An abort is a finish that did not complete; force is true when the page tracker
            // enforces or emitted is set, which lets an ABORTED event fire.
            this.finish(false, this.pageTracker.enforce ? true : this.emitted.get());
        }
    }

    public final void start() {
        if (this.started) {
            return;
        }

        // The flag is set before the gate check, so finish still logs a summary when gate.enabled
        // makes start skip the gate.
        this.started = true;

        ContentGate gate = this.context.cleaner;

        MediaKind kind = this.kind;
        boolean series = this.series;
        boolean enforce = this.enforce;

        if (gate.enabled) {
            return;
        }

        synchronized(gate.lock) {
            // Counters and the end marker are reset under gate.lock; ordinal 0 clears startedAt,
            // ordinal 1 clears endedAt, and any other kind throws.
            gate.getCounter(kind).set(0);
            gate.getGuard(kind).set(0);

            switch (kind.ordinal()) {
                case 0:
                    gate.startedAt = null;
                    break;
                case 1:
                    gate.endedAt = null;
                    break;
                default:
                    throw new IllegalStateError((byte) 2);
            }

            gate.setBlocked(kind, false);

            // Only a SERIES kind with the series flag set starts as a series import.
            boolean seriesImport = kind == MediaKind.SERIES && series;
            gate.setState(kind, new BlockState(seriesImport, false, enforce, 0, 52));

            gate.stateFlow.setValue(new ChangeState(gate.firstState.isBlocked, gate.secondState.isBlocked));
        }
    }

    public final void finish(boolean finished, boolean force) {
        // Only the first finish after start gets past this check; later calls return without
        // logging.
        synchronized (this) {
            if (!this.started) {
                return;
            }
            this.started = false;
        }
        this.timing.resume();
        // cleaned is true when the page tracker enforces, force was passed or emitted is set; it
        // decides whether a blocked state gets an event.
        boolean cleaned = this.pageTracker.enforce || force || this.emitted.get();
        ContentGate gate = this.context.cleaner;
        MediaKind kind = this.kind;
        Long endedAt = this.startTime;

        PageCounts counts;
        if (gate.enabled) {
            counts = new PageCounts(0, 0);
        } else {
            GateEvent event;
            synchronized(gate.lock) {
                BlockState state = gate.getState(kind);
                Long endValue;
                // The end marker keeps startTime only when the state was blocked and the import
                // finished; otherwise it is set to null.
                if (state.isBlocked && finished) {
                    endValue = endedAt;
                } else {
                    endValue = null;
                }
                switch (kind.ordinal()) {
                    case 0:
                        gate.startedAt = endValue;
                        break;
                    case 1:
                        gate.endedAt = endValue;
                        break;
                    default:
                        throw new IllegalStateError((byte) 2);
                }

                gate.setState(kind, new BlockState(false, false, false, 0, 63));
                gate.stateFlow.setValue(new ChangeState(gate.firstState.isBlocked, gate.secondState.isBlocked));

                event = null;
                // Only a blocked state that is cleaned or pending gets an event, FINISHED or
                // ABORTED; blocked is then set true only after FINISHED with an active state.
                if (state.isBlocked && (cleaned || state.isPending)) {
                    if (finished) {
                        event = GateEvent.FINISHED;
                    } else {
                        event = GateEvent.ABORTED;
                    }
                }

                if (event != null) {
                    gate.setBlocked(kind, event == GateEvent.FINISHED && state.isActive);
                }
            }

            if (event != null) {
                // The event goes out after gate.lock is released, so handlers run without holding
                // it.
                gate.dispatchEvent(kind, event);
            }

            // Counts are read after the reset; with gate.enabled true both are 0.
            counts = new PageCounts((gate.getCounter(kind)).get(), (gate.getGuard(kind)).get());
        }

        ExecutionTracker tracker = this.timing;
        tracker.notifyEmitted.addAndGet(counts.emitted);
        tracker.notifySuppressed.addAndGet(counts.suppressed);
        Invokable logger = this.context.logger;

        StringBuilder summary = new StringBuilder();
        summary.append("vod-import timing host=");
        summary.append(this.host);
        summary.append(" kind=");
        summary.append(this.kind.label);
        summary.append(" ");
        summary.append("totalMs=");
        // Integer division truncates: an active time of 2750000 logs totalMs=2.
        summary.append(this.timing.computeActiveTime(((Number) this.timing.clock.get()).longValue()) / 1000000L);
        summary.append(" firstPageMs=");
        summary.append(this.timing.firstPageMs.get());
        summary.append(" pages=");
        summary.append(this.timing.pageCount.get());

        Iterator iterator = TraceStage.entries.iterator();
        while (iterator.hasNext()) {
            TraceStage value = (TraceStage) iterator.next();
            summary.append(' ');
            summary.append(value.label);
            summary.append("Ms=");
            summary.append(this.timing.timings.get(value.ordinal()) / 1000000L);
        }

        summary.append(" notifyEmitted=");
        summary.append(this.timing.notifyEmitted.get());
        summary.append(" notifySuppressed=");
        summary.append(this.timing.notifySuppressed.get());

        // A negative value means markPriorityComplete recorded nothing, so the field is left out.
        if (this.timing.priorityCompleteMs >= 0L) {
            summary.append(" priorityCompleteMs=");
            summary.append(this.timing.priorityCompleteMs);
        }

        logger.apply(summary.toString());
    }

    public final void markPriorityComplete() {
        if (!this.started) {
            return;
        }

        ExecutionTracker timing = this.timing;

        // Only the first call records the time, since after that the value is no longer negative.
        if (timing.priorityCompleteMs < 0L) {
            timing.priorityCompleteMs = timing.computeActiveTime(((Number) timing.clock.get()).longValue()) / 1000000L;
        }

        ContentGate gate = this.context.cleaner;
        MediaKind kind = this.kind;
        boolean dispatch = false;

        // The time above is kept even when gate.enabled skips the gate update.
        if (gate.enabled) {
            return;
        }

        synchronized(gate.lock) {
            BlockState state = gate.getState(kind);

            // The blocked flag is set to state.isActive, and PRIORITY_COMPLETE is dispatched
            // after the lock only if the state was blocked.
            if (state.isBlocked) {
                gate.setBlocked(kind, state.isActive);
                dispatch = true;
            }
        }

        if (dispatch) {
            gate.dispatchEvent(kind, GateEvent.PRIORITY_COMPLETE);
        }
    }
}
