package unnamed;

/**
 * What happened to a source when its host is recorded in the timestamped log store, and what an import run was, as
 * the import log's line names it ({@link #label}).
 */
public enum SourceChange {
    REFRESH("refresh"),
    SWITCH("switch"),
    ADD("add"),
    REPLACE("replace"),
    FIRST("first"),
    IMPORT("import");

    public final String label;

    SourceChange(String label) {
        this.label = label;
    }
}
