package unnamed;

/**
 * The container a stream URL points at: an MPEG-TS stream, an HLS playlist, or anything else. The
 * zap log prints the ordinals as "ts", "m3u8" and "other", in this order.
 */
public enum Stage {
    TS,
    HLS,
    OTHER
}
