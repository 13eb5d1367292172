package unnamed;

/** One listed problem report: its id, when it happened, its kind, and its header and body text. */
public final class CrashReport {
    public final ReportId id;
    public final long timestamp;
    public final ReportType type;
    public final String header;
    public final String body;

    public CrashReport(ReportId id, long timestamp, ReportType type, String header, String body) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.header = header;
        this.body = body;
    }
}
