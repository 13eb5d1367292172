package unnamed;

/**
 * The VOD player's connection to its stream, as its UI state carries it (not the line-up's
 * {@link ConnectionState}). The player starts CONNECTING and counts a change to CONNECTED as just
 * connected. There are three states; no caller names the third, so DISCONNECTED is its name here.
 */
public enum ConnectionKind {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
