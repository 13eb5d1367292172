package unnamed;

/** The stream opened but showed no first frame in time. The zap log prints it as "NoFirstFrame". */
public final class NoFirstFrameInfo implements Renderer {
    public final String host;

    public NoFirstFrameInfo(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof NoFirstFrameInfo && this.host.equals(((NoFirstFrameInfo) other).host));
    }

    @Override
    public int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public String toString() {
        return "NoFirstFrame(host=" + this.host + ")";
    }
}
