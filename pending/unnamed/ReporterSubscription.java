/*
 * Links one observer to a ReportGate through a private Collector. Construction registers this
 * object as a waiter, raises the gate's active count and subscribes the observer. release undoes
 * the subscription and lowers the count, scheduling the gate's drain task once the count reaches
 * zero. invoke, which release also repeats, cancels pending collector work and disposes its
 * handle.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ReporterSubscription implements Function0 {
    public final ReportGate state;
    public final Function0 observer;
    public final Collector collector;
    public final ClearAction reporterFunction;

    public ReporterSubscription(final ReportGate state, final Function0 observer) {
        this.state = state;
        this.observer = observer;
        Collector newCollector = new Collector(new PlacementB((byte) 6));
        newCollector.open();
        this.collector = newCollector;
        this.reporterFunction = new ClearAction(1, this, ReporterSubscription.class, "observeReporter", "observeReporter(Lkotlin/jvm/functions/Function0;)V", 0, (byte) 20);
        boolean cleanupNeeded = false;
        synchronized (state.lock) {
            // On an already closed gate this object is not added as a waiter, and invoke runs its
            // cleanup once the lock is released.
            if (state.closed) {
                cleanupNeeded = true;
            } else {
                state.waiters.add(this);
            }
        }

        if (cleanupNeeded) {
            this.invoke();
        }

        boolean closed;
        synchronized (state.lock) {
            closed = state.closed;
        }
        if (!closed) {
            synchronized (state.lock) {
                // Closed is checked again under this lock because the gate can close between the
                // earlier read and the increment.
                if (!state.closed) {
                    ++state.count;
                }
            }

            BooleanHolder flag = new BooleanHolder();
            this.collector.subscribe(observer, this.reporterFunction, new ObserverWrapper(flag, observer, (byte) 2));
            // If the wrapper's flag is enabled once subscribe returns, the subscription is
            // released at once, reversing the count increment above.
            if (flag.enabled) {
                this.release();
            }
        }
    }

    public final void release() {
        this.collector.detach(this.observer);
        boolean closed;
        synchronized (this.state.lock) {
            closed = this.state.closed;
        }
        if (!closed) {
            ReportGate gate = this.state;
            synchronized (gate.lock) {
                if (!gate.closed) {
                    // The count > 0 guard keeps it from going negative, and the scheduled flag
                    // lets the drain task be submitted only once while it stays true.
                    if (gate.count > 0) {
                        --gate.count;
                        if (!gate.scheduled && gate.count == 0) {
                            gate.scheduled = true;
                            gate.executor.execute(gate.drainTask);
                        }
                    }
                }
            }
        }

        Collector collector = this.collector;
        collector.cancelPending();
        PendingHandle handle = collector.pendingHandle;
        if (handle != null) {
            handle.dispose();
        }
    }

    @Override
    public final Object invoke() {
        Collector collector = this.collector;
        collector.cancelPending();
        PendingHandle handle = collector.pendingHandle;
        if (handle != null) {
            handle.dispose();
        }
        return Unit.INSTANCE;
    }
}
