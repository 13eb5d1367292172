package unnamed;

/**
 * The Xtream panel call a failure happened in: the account login, a category or stream list, a
 * film's or series' info, or a live stream's short guide.
 */
public enum Stage2 {
    ACCOUNT,
    LIVE_STREAMS,
    VOD_CATEGORIES,
    SERIES_CATEGORIES,
    VOD_STREAMS,
    SERIES_STREAMS,
    VOD_INFO,
    SERIES_INFO,
    SHORT_EPG
}
