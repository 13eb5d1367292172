package unnamed;

/**
 * What the player is showing: nothing, a live channel, an on-demand item (a film or a series
 * episode), a catch-up programme, or the multi-view screen.
 */
public enum MediaType {
    NONE,
    LIVE,
    VOD,
    FILM,
    SERIES,
    CATCHUP,
    MULTI_SCREEN
}
