package unnamed;

/** One of the shared stateless keys, such as a {@link Marker}. */
public interface MarkerKey {
}
