package unnamed;

/**
 * The end of one catalogue pass: the source's sync result, how many items the filter rejected and
 * accepted, and how many rows this pass wrote, updated and flushed.
 */
public final class FinishResult {
    public final SyncResult2 result;
    public final int rejected;
    public final int accepted;
    public final int written;
    public final int updated;
    public final int flushed;

    public FinishResult(SyncResult2 result, int rejected, int accepted, int written, int updated, int flushed) {
        this.result = result;
        this.rejected = rejected;
        this.accepted = accepted;
        this.written = written;
        this.updated = updated;
        this.flushed = flushed;
    }
}
