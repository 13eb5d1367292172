package unnamed;

/** One listed problem report: its id, when it happened, its kind, and its header and body text. */
public final class CrashReport {
    public final ReportId id;
    public final long timestamp;
    public final ReportType type;
    public final String header;
    public final String body;
    /** The id the problems API names this report by: its file name without ".txt" (1700-crash-2). */
    public final String crashId;
    /** id again, under the name the problems gateway reads it by. */
    public final ReportId reference;
    /**
     * The app version the header names for the time of the problem ("app: 1.3.0 (...) build ..."); null when the
     * header has no such line or only names the version running now ("app (now): ...").
     */
    public final String version;
    /** What the header says went wrong (its "reason:" or "root cause:" line), else the kind. */
    public final String title;

    public CrashReport(ReportId id, long timestamp, ReportType type, String header, String body) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.header = header;
        this.body = body;
        this.crashId = id.name.endsWith(".txt") ? id.name.substring(0, id.name.length() - 4) : id.name;
        this.reference = id;
        String version = null;
        String title = null;
        for (String line : header.split("\n")) {
            if (version == null && line.startsWith("app: ")) {
                int end = line.indexOf(' ', 5);
                version = end < 0 ? line.substring(5) : line.substring(5, end);
            } else if (title == null && line.startsWith("reason: ")) {
                title = line.substring(8);
            } else if (title == null && line.startsWith("root cause: ")) {
                title = line.substring(12);
            }
        }
        this.version = version;
        this.title = title != null ? title : type.label;
    }
}
