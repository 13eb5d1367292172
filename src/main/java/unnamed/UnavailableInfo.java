package unnamed;

/** The stream is unavailable, with no host to blame. The zap log prints it as "Unavailable". */
public final class UnavailableInfo implements Renderer {
    public static final UnavailableInfo INSTANCE = new UnavailableInfo();

    private UnavailableInfo() {
    }

    @Override
    public String getHost() {
        return null;
    }

    @Override
    public String toString() {
        return "Unavailable";
    }
}
