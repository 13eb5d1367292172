package unnamed;

/** The Xtream panel call a failure happened in: the account login, or a category or stream list. */
public enum Stage2 {
    ACCOUNT,
    LIVE_STREAMS,
    VOD_CATEGORIES,
    SERIES_CATEGORIES
}
