package unnamed;

/**
 * The stages of a VOD catalogue import that ExecutionTracker times, one slot each by ordinal;
 * the timing log prints each as "<label>Ms=".
 */
public enum TraceStage {
    PARSE("parse"),
    // Work done for parsed pages while the parse runs; ExecutionTracker.runTimed leaves it out of PARSE.
    WRITE("write"),
    LOAD("load"),
    DIFF("diff"),
    NORMALISE("normalise"),
    SEAL("seal"),
    SQL("sql"),
    CARRY("carry"),
    COMMIT("commit"),
    FINISH("finish");

    public final String label;

    TraceStage(String label) {
        this.label = label;
    }

    /** The stages in ordinal order. */
    public static final EnumArrayList ENTRIES = new EnumArrayList(values());
    public static final EnumArrayList entries = ENTRIES;
}
