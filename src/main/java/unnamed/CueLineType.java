package unnamed;

/** How a subtitle cue's line value is read: a fraction of the viewport or a line number. */
public enum CueLineType {
    FRACTION,
    NUMBER
}
