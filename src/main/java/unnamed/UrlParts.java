package unnamed;

/**
 * A typed address split by UrlUtils3.splitUrl: its lower-case scheme, the text after "scheme://", the host (with any
 * port), the path, the query, and whether the host and port are usable.
 */
public final class UrlParts {
    public final String scheme;
    public final String rest;
    public final String host;
    public final String path;
    public final String query;
    public final boolean hostValid;

    public UrlParts(String scheme, String rest, String host, String path, String query, boolean hostValid) {
        this.scheme = scheme;
        this.rest = rest;
        this.host = host;
        this.path = path;
        this.query = query;
        this.hostValid = hostValid;
    }
}
