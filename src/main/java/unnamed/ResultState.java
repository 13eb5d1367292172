package unnamed;

/** How a catalogue or guide sync run ended (for example {@link DoneResult} or {@link SyncFailure}). */
public interface ResultState {
}
