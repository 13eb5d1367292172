package unnamed;

/**
 * A redirect of a stream's root URL that left the expected host (or ended at a fixed MP4 body),
 * kept by {@link RedirectMemory} as the SHA-256 signature of the redirected URL and when it was seen.
 */
public final class PendingRedirect {
    public final long timestamp;
    public final String signature;

    public PendingRedirect(long timestamp, String signature) {
        signature.getClass();
        this.timestamp = timestamp;
        this.signature = signature;
    }
}
