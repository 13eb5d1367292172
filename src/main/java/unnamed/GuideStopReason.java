package unnamed;

/**
 * Why a guide load (SyncPlanner.plan) stopped taking files: the list ran out, a run-wide limit was
 * reached (bytes read, rows kept, elapsed time), the header files were covered or hit their own
 * limits, or the public files hit theirs. Compared by identity.
 */
public enum GuideStopReason {
    LIST_END,
    TIME,
    MAX_BYTES,
    KEPT_ROWS,
    COVERED,
    MAX_HEADER_FILES,
    MAX_WIRE_BYTES,
    NO_PROGRESS,
    MAX_PUBLIC_FILES,
    MAX_PUBLIC_WIRE_BYTES
}
