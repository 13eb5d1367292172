package unnamed;

/** Why a catalogue sync run failed: it was cancelled, the database write failed, or something unforeseen. */
public enum CancelReason {
    CANCELLED,
    STORAGE,
    UNEXPECTED
}
