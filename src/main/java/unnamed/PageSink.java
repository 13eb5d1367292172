package unnamed;

import app.norverio.vod.importer.PageWork;

/** Receives the pages a {@link VodImportBatch} flushes, until the import ends or is aborted. */
public abstract class PageSink {
    public abstract void submit(PageWork page);

    /** Called after the last page: returns once every submitted page is written. */
    public abstract void end();

    /** Called when the import fails: pages not yet written are dropped. */
    public abstract void abort();
}
