/*
 * Writes each submitted page straight to the data source on the caller's thread, rows before
 * refreshes, records the time as the WRITE stage, and only then hands the page to the commit
 * callback, so end and abort have nothing left to do.
 */
package unnamed;

import app.norverio.vod.importer.PageWork;

/** Writes each page at once, on the caller's thread, then reports it committed. */
public final class DirectPageSink extends PageSink {
    public final VodDataSource dataSource;
    public final ExecutionTracker metrics;
    public final Invokable onCommitted;
    public final byte kind;

    public DirectPageSink(VodDataSource dataSource, ExecutionTracker metrics, Invokable onCommitted, byte kind) {
        this.dataSource = dataSource;
        this.metrics = metrics;
        this.onCommitted = onCommitted;
        this.kind = kind;
    }

    /** Writes the page's rows, then its refreshes, timed as WRITE. */
    public static void write(VodDataSource dataSource, ExecutionTracker metrics, PageWork page) {
        long start = metrics.now();
        try {
            if (!page.rows.isEmpty()) {
                dataSource.upsertRows(page.rows);
            }
            if (!page.refreshes.isEmpty()) {
                dataSource.commitRows(page.refreshes);
            }
        } finally {
            // Sits in finally, so the stage is recorded even when an upsert or commit throws.
            EntityBuilders.recordStage(metrics, start, TraceStage.WRITE);
        }
    }

    @Override
    public void submit(PageWork page) {
        write(dataSource, metrics, page);
        // Runs only after write returns normally, so a failed write is never reported as
        // committed.
        onCommitted.invoke(page);
    }

    @Override
    public void end() {
    }

    @Override
    public void abort() {
    }
}
