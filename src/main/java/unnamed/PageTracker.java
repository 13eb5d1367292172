package unnamed;

/**
 * An import session's page tracking over its tracker, its source's fingerprint, the import gate and the kind. Its body
 * was lost: {@link ImportTimingSession} reads only {@link #enforce} (an import that ends counts as cleaned when it is
 * set), and no surviving line sets it.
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
