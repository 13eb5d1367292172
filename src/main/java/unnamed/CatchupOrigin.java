package unnamed;

/** What a catch-up session started from: a programme of the archive, or pausing the live channel. */
public enum CatchupOrigin {
    ARCHIVE_PROGRAMME,
    PAUSED_LIVE;
}
