package unnamed;

/**
 * The container a stream URL points at: an MPEG-TS stream, an HLS playlist, or anything else. The
 * zap log prints them by {@link #label}: "ts", "m3u8" and "other".
 */
public enum Stage {
    TS("ts"),
    HLS("m3u8"),
    OTHER("other");

    /** The name the stream and zap logs print. */
    public final String label;

    Stage(String label) {
        this.label = label;
    }
}
