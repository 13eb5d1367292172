package unnamed;

/**
 * ExecutionTracker.runTimed's timed invoke (kind 12): hands each parsed item to the per-item
 * handler and adds the time that handler took to the run's elapsed holder, which runTimed then
 * leaves out of PARSE. WRITE time booked during the call is not added: runTimed leaves the WRITE
 * slot's growth out on its own.
 */
public final class BoundFunction implements Invokable {
    public final ExecutionTracker tracker;
    public final Invokable handler;
    public final SerializableLong elapsed;
    public final byte kind;

    public BoundFunction(ExecutionTracker tracker, Invokable handler, SerializableLong elapsed, byte kind) {
        this.tracker = tracker;
        this.handler = handler;
        this.elapsed = elapsed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        int write = TraceStage.WRITE.ordinal();
        long writeBefore = tracker.timings.get(write);
        long start = tracker.now();
        try {
            return handler.invoke(item);
        } finally {
            long spent = tracker.now() - start - (tracker.timings.get(write) - writeBefore);
            elapsed.value += spent >= 0L ? spent : 0L;
        }
    }
}
