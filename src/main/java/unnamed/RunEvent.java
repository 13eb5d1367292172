package unnamed;

/** An event of one run, such as {@link RunStarted}. */
public interface RunEvent {
}
