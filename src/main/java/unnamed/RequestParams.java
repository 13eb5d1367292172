package unnamed;

/**
 * A source as the source table stores it, from {@link CatalogueKeyProvider#resolveSources}: its type ("m3u" or
 * "xtream") and server in plain form, and its login, links and user agent sealed with the credential cipher.
 */
public final class RequestParams {
    public final String type;
    public final String server;
    public final byte[] usernameEnc;
    public final byte[] passwordEnc;
    public final byte[] playlistUrlEnc;
    public final byte[] epgUrlEnc;
    public final byte[] userAgentEnc;

    public RequestParams(String type, String server, byte[] usernameEnc, byte[] passwordEnc, byte[] playlistUrlEnc,
            byte[] epgUrlEnc, byte[] userAgentEnc) {
        this.type = type;
        this.server = server;
        this.usernameEnc = usernameEnc;
        this.passwordEnc = passwordEnc;
        this.playlistUrlEnc = playlistUrlEnc;
        this.epgUrlEnc = epgUrlEnc;
        this.userAgentEnc = userAgentEnc;
    }
}
