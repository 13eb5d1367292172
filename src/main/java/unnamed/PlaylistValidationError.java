/*
 * Seven constants with no fields or methods; ordinals follow declaration order.
 */
package unnamed;

public enum PlaylistValidationError {
    PLAYLIST_EMPTY,
    SERVER_EMPTY,
    USERNAME_EMPTY,
    PASSWORD_EMPTY,
    LINK,
    SCHEME,
    SERVER;
}
