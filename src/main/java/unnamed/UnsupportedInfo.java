package unnamed;

/** The player can't play the stream's format. The zap log prints it as "Unsupported". */
public final class UnsupportedInfo implements Renderer {
    public final String host;

    public UnsupportedInfo(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof UnsupportedInfo && this.host.equals(((UnsupportedInfo) other).host));
    }

    @Override
    public int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public String toString() {
        return "Unsupported(host=" + this.host + ")";
    }
}
