package unnamed;

/** A failed outcome, such as {@link FailedResult}. */
public interface FailureMarker {
}
