package unnamed;

/** Outcome of a streamed catalogue read: entries handed on, entries skipped, and how it ended. */
public final class SyncResult2 {
    public final int emitted;
    public final int skipped;
    public final ParseCompletion completion;

    public SyncResult2(int emitted, int skipped, ParseCompletion completion) {
        completion.getClass();
        this.emitted = emitted;
        this.skipped = skipped;
        this.completion = completion;
    }

    @Override
    public String toString() {
        return "SyncResult2(emitted=" + emitted + ", skipped=" + skipped + ", completion=" + completion + ")";
    }
}
