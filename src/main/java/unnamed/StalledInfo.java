package unnamed;

/** The stream stopped delivering data and playback stalled. The zap log prints it as "Stalled". */
public final class StalledInfo implements Renderer {
    public final String host;

    public StalledInfo(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof StalledInfo && this.host.equals(((StalledInfo) other).host));
    }

    @Override
    public int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public String toString() {
        return "Stalled(host=" + this.host + ")";
    }
}
