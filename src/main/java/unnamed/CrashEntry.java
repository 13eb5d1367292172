package unnamed;

/**
 * One problem as the phone lists it: the report's id (1700-crash-2), when it happened, the app
 * version of that time (null when unknown) and what went wrong.
 */
public final class CrashEntry {
    public final long at;
    public final String id;
    public final String version;
    public final String title;

    public CrashEntry(long at, String id, String version, String title) {
        this.at = at;
        this.id = id;
        this.version = version;
        this.title = title;
    }
}
