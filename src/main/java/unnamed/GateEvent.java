package unnamed;

/** The import events {@link ContentGate#dispatchEvent} hands to a media kind's listeners. */
public enum GateEvent {
    FINISHED,
    ABORTED,
    PRIORITY_COMPLETE,
    FIRST_PAGE
}
