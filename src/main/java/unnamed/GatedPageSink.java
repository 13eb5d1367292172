package unnamed;

import app.norverio.vod.importer.PageWork;

/**
 * Hands each page's write to a {@link WriteGate}, so the import reads on while pages are written;
 * a failed write fails the import at its next page or at its end.
 */
public final class GatedPageSink extends PageSink {
    public final VodDataSource dataSource;
    public final ExecutionTracker metrics;
    public final WriteGate gate;
    public final Invokable onCommitted;
    private volatile boolean aborted;
    private volatile Throwable failure;

    public GatedPageSink(VodDataSource dataSource, ExecutionTracker metrics, WriteGate gate, Invokable onCommitted) {
        this.dataSource = dataSource;
        this.metrics = metrics;
        this.gate = gate;
        this.onCommitted = onCommitted;
    }

    @Override
    public void submit(PageWork page) {
        rethrowFailure();
        gate.pass(() -> {
            if (aborted || failure != null) {
                return;
            }
            try {
                DirectPageSink.write(dataSource, metrics, page);
                onCommitted.invoke(page);
            } catch (Throwable e) {
                failure = e;
            }
        });
    }

    @Override
    public void end() {
        gate.drain();
        rethrowFailure();
    }

    @Override
    public void abort() {
        aborted = true;
    }

    private void rethrowFailure() {
        Throwable e = failure;
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        if (e != null) {
            throw new IllegalStateException(e);
        }
    }
}
