package unnamed;

/**
 * A host and port that a call connects to, equal by both. Its callers read the host as
 * {@code hostname} or {@code path} and the port as {@code port} or {@code line}.
 */
public final class HostAddress {

    public final String hostname;
    public final int port;
    public final String path;
    public final int line;

    public HostAddress(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
        this.path = hostname;
        this.line = port;
    }

    public String getPath() {
        return path;
    }

    public int getLine() {
        return line;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HostAddress && hostname.equals(((HostAddress) other).hostname)
                && port == ((HostAddress) other).port;
    }

    @Override
    public int hashCode() {
        return hostname.hashCode() * 31 + port;
    }

    @Override
    public String toString() {
        return hostname + ":" + port;
    }
}
