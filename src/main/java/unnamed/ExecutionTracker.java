/*
 * Measures time spent in pipeline stages against an injected clock. Per-stage sums live in an
 * AtomicLongArray indexed by TraceStage ordinal, with WRITE also mirrored into writeTime. pause
 * and resume track idle spans, with pauseStart -1 while not paused, so computeActiveTime can leave
 * them out. runTimed charges an action to PARSE, and measure hands its start time to
 * EntityBuilders.recordStage.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class ExecutionTracker {
    public final long startTime;
    public final AtomicLongArray timings;
    public volatile long lastMark;
    public final AtomicLong writeTime;
    public final AtomicInteger notifyEmitted;
    public final AtomicLong firstPageMs;
    public final AtomicInteger pageCount;
    public final AtomicInteger notifySuppressed;
    public volatile long pausedTotal;
    public volatile long pauseStart;
    public volatile long priorityCompleteMs;
    public final Supplier2 clock;
    public final Invokable source;
    public final Invokable sink;

    public ExecutionTracker(Invokable source, Invokable sink, int flags) {
        // Bit 1 of flags replaces source and bit 4 replaces sink with TaggedFunction instances,
        // whatever was passed.
        Invokable src = (flags & 1) != 0 ? new TaggedFunction((byte) 8) : source;
        ClockSupplier clk = ClockSupplier.INSTANCE;
        Invokable snk = (flags & 4) != 0 ? new TaggedFunction((byte) 9) : sink;
        this.source = src;
        this.clock = clk;
        this.sink = snk;
        long start = ((Number) clk.get()).longValue();
        this.startTime = start;
        this.timings = new AtomicLongArray(TraceStage.ENTRIES.getSize());
        this.lastMark = start;
        this.writeTime = new AtomicLong(0L);
        this.notifyEmitted = new AtomicInteger(0);
        this.firstPageMs = new AtomicLong(-1L);
        this.pageCount = new AtomicInteger(0);
        this.notifySuppressed = new AtomicInteger(0);
        this.pauseStart = -1L;
        this.priorityCompleteMs = -1L;
    }

    public final long computeActiveTime(long now) {
        long ps = this.pauseStart;
        // Example: start 1000, pausedTotal 200, paused since 1500 and now 1800 give 1800 - 1000 -
        // 200 - 300 = 300. Negative spans, such as from a clock going back, become 0.
        long currentPause = ps >= 0L ? now - ps : 0L;
        if (currentPause < 0L) currentPause = 0L;
        long result = now - this.startTime - this.pausedTotal - currentPause;
        return result >= 0L ? result : 0L;
    }

    public final void record(TraceStage stage, long nanos) {
        this.timings.addAndGet(stage.ordinal(), nanos);
        if (stage == TraceStage.WRITE) {
            this.writeTime.addAndGet(nanos);
        }
    }

    public final Object runTimed(Invokable action, Invokable stageParams) {
        TraceStage stage = TraceStage.PARSE;
        SerializableLong remoteElapsed = new SerializableLong();
        AtomicLongArray timings = this.timings;
        long before = timings.get(1);
        Supplier2 clock = this.clock;
        long start = ((Number) clock.get()).longValue();
        try {
            BoundFunction timedInvoke = new BoundFunction(this, stageParams, remoteElapsed, (byte) 12);
            return action.invoke(timedInvoke);
        } finally {
            // Time reported into remoteElapsed and growth of timings slot 1 during the action are
            // subtracted: 500 elapsed, 100 remote and 150 in slot 1 leave 250. This runs in
            // finally, so a throwing action is still charged.
            long elapsed = ((Number) clock.get()).longValue() - start
                    - remoteElapsed.value
                    - (timings.get(1) - before);
            this.record(stage, elapsed >= 0L ? elapsed : 0L);
        }
    }

    public final long now() {
        return ((Number) this.clock.get()).longValue();
    }

    public final void pause() {
        // A second pause while already paused keeps the first start time.
        if (this.pauseStart < 0L) {
            this.pauseStart = ((Number) this.clock.get()).longValue();
        }
    }

    public final void resume() {
        long ps = this.pauseStart;
        // With no pause in progress resume does nothing; otherwise it adds the span to pausedTotal
        // and moves lastMark to now.
        if (ps < 0L) return;
        long now = ((Number) this.clock.get()).longValue();
        long delta = now - ps;
        if (delta < 0L) delta = 0L;
        this.pausedTotal += delta;
        this.pauseStart = -1L;
        this.lastMark = now;
    }

    public final Object measure(TraceStage stage, Supplier2 block) {
        long start = this.now();
        try {
            return block.get();
        } finally {
            EntityBuilders.recordStage(this, start, stage);
        }
    }
}
