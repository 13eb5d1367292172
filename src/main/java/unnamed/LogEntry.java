package unnamed;

/**
 * One import run's record in the timestamped log store: the change that started it (null while unknown), its host text
 * and a detail (the run's start on the elapsed-realtime clock, once the import diagnostics saw it start).
 */
public final class LogEntry {

    public final SourceChange level;

    public final String text;

    public final Object detail;

    public LogEntry(SourceChange level, String text, Object detail) {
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
