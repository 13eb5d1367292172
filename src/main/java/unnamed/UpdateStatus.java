package unnamed;

/** The update state a check ends in: an available release or none. */
public interface UpdateStatus {
}
