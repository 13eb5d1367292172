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

    public CrashReport(ReportId id, long timestamp, ReportType type, String header, String body) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.header = header;
        this.body = body;
        this.crashId = id.name.endsWith(".txt") ? id.name.substring(0, id.name.length() - 4) : id.name;
        this.reference = id;
    }
}
