package unnamed;

/**
 * An import session's page tracking over its tracker, its source's fingerprint, the import gate and the kind: the
 * session the first commit's VOD store (pending VodImportRepository, which names it ScanSession, its members timer,
 * fingerprint, state and flag) writes under. {@link ImportTimingSession} reads {@link #enforce} (an import that ends
 * counts as cleaned when it is set); the store sets it after a write that changed what the browses show besides the
 * pages, as OfflineImporter's write does.
 */
public final class PageTracker {
    public final ExecutionTracker timing;
    public final byte[] fingerprint;
    public final ContentGate gate;
    public final MediaKind kind;
    public volatile boolean enforce;

    public PageTracker(ExecutionTracker timing, byte[] fingerprint, ContentGate gate, MediaKind kind) {
        this.timing = timing;
        this.fingerprint = fingerprint;
        this.gate = gate;
        this.kind = kind;
    }
}
