package unnamed;

/** What happened to a source when its host is recorded in the timestamped log store. */
public enum SourceChange {
    REFRESH,
    SWITCH,
    ADD,
    REPLACE,
    FIRST
}
