package unnamed;

/** Per-marker slot of ProgrammeLists.workers, one per MarkerRegistry entry; it holds no state. */
public final class MarkerState {
}
