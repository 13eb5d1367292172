package unnamed;

/** A refused outcome, such as {@link RefusedResult}. */
public interface RefusalMarker {
}
