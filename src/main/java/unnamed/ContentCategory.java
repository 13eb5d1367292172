package unnamed;

/**
 * Why a film failed to play, as the film player's screen tells it (the episode player's is {@link LoadErrorType}):
 * the view model maps the player's {@link StreamError} to it, a failure of the film itself being FILM.
 */
public enum ContentCategory {
    FILM,
    IN_USE,
    LOGIN,
    BLOCKED,
    OFFLINE,
    PROVIDER_UNREACHABLE
}
