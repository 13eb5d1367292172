package unnamed;

/** One source's latest record in the timestamped log store: the change, its host text and a detail. */
public final class LogEntry {

    public final SourceChange level;

    public final String text;

    public final Object detail;

    public LogEntry(SourceChange level, String text, Object detail) {
        level.getClass();
        this.level = level;
        this.text = text;
        this.detail = detail;
    }

    public final String getText() {
        return this.text;
    }

    public final Object getDetail() {
        return this.detail;
    }
}
