package unnamed;

/**
 * The parts of an Xtream live address (base/[prefix/]user/pass/id.ext) that a timeshift address
 * is built from.
 */
public final class TimeshiftInfo {
    public final String baseUrl;
    public final String pathPrefix;
    public final String username;
    public final String password;
    public final long streamId;
    public final String extension;

    public TimeshiftInfo(String baseUrl, String pathPrefix, String username, String password, long streamId, String extension) {
        this.baseUrl = baseUrl;
        this.pathPrefix = pathPrefix;
        this.username = username;
        this.password = password;
        this.streamId = streamId;
        this.extension = extension;
    }
}
