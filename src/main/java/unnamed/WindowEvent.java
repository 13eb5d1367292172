package unnamed;

/** An event of a timed window, such as {@link WindowElapsed}. */
public interface WindowEvent {
}
