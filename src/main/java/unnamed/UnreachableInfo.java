package unnamed;

/** The stream's host could not be reached. The zap log prints it as "Unreachable". */
public final class UnreachableInfo implements Renderer {
    public final String host;

    public UnreachableInfo(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof UnreachableInfo && this.host.equals(((UnreachableInfo) other).host));
    }

    @Override
    public int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public String toString() {
        return "Unreachable(host=" + this.host + ")";
    }
}
