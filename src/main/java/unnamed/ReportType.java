package unnamed;

/** The kinds of saved problem reports, each with the tag its file names carry (1700-crash.txt). */
public enum ReportType {
    CRASH("crash"),
    ANR("anr"),
    NATIVE("native");

    public final String fileTag;
    /** The kind as a report's "kind:" line names it: the file tag again. */
    public final String label;

    ReportType(String fileTag) {
        this.fileTag = fileTag;
        this.label = fileTag;
    }
}
