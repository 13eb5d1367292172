package unnamed;

/** The stream's host could not be reached. The zap log prints it as "Unreachable". */
public final class UnreachableInfo implements Renderer {
    public final String host;
    /** The port of the known-unreachable location (ErrorMapper2), or -1 when only the host is known. */
    public final int port;

    public UnreachableInfo(String host) {
        this(host, -1);
    }

    public UnreachableInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof UnreachableInfo && this.host.equals(((UnreachableInfo) other).host)
                && this.port == ((UnreachableInfo) other).port);
    }

    @Override
    public int hashCode() {
        return this.host.hashCode() * 31 + this.port;
    }

    @Override
    public String toString() {
        return "Unreachable(host=" + this.host + (this.port >= 0 ? ", port=" + this.port : "") + ")";
    }
}
