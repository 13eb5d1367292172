package unnamed;

/**
 * Why SegmentTracker gave up a deferred candidate bucket: it reached its own 400-entry cap
 * (PER_CANDIDATE), or the file's deferred entries reached the cache's size (PER_FILE).
 */
public enum EvictionReason {
    PER_CANDIDATE,
    PER_FILE
}
