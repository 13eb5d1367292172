package unnamed;

/** A playback failure of no known kind. The zap log prints it as "Other". */
public final class OtherInfo implements Renderer {
    public final String host;

    public OtherInfo(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof OtherInfo && this.host.equals(((OtherInfo) other).host));
    }

    @Override
    public int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public String toString() {
        return "Other(host=" + this.host + ")";
    }
}
