package unnamed;

/** What OK on a guide channel does at the cursor, such as {@link PlayCatchup} (watch a past programme from its start). */
public interface PlayEvent {
}
