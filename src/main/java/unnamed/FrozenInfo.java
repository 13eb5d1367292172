package unnamed;

/** The picture froze while playback went on. The zap log prints it as "Frozen". */
public final class FrozenInfo implements Renderer {
    public final String host;

    public FrozenInfo(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof FrozenInfo && this.host.equals(((FrozenInfo) other).host));
    }

    @Override
    public int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public String toString() {
        return "Frozen(host=" + this.host + ")";
    }
}
