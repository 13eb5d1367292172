package unnamed;

/**
 * The timing counts a catalogue pass reports beside its summary; a count whose bit is set in the
 * mask is left at 0.
 */
public final class PerfStats {
    public final long parseMs;
    public final long diffMs;
    public final long normaliseMs;
    public final long writeMs;
    public final long commitMs;
    public final long totalMs;

    public PerfStats(long parseMs, long diffMs, long normaliseMs, long writeMs, long commitMs, long totalMs, int mask) {
        this.parseMs = (mask & 1) != 0 ? 0L : parseMs;
        this.diffMs = (mask & 2) != 0 ? 0L : diffMs;
        this.normaliseMs = (mask & 4) != 0 ? 0L : normaliseMs;
        this.writeMs = (mask & 8) != 0 ? 0L : writeMs;
        this.commitMs = (mask & 16) != 0 ? 0L : commitMs;
        this.totalMs = (mask & 32) != 0 ? 0L : totalMs;
    }
}
