package unnamed;

/** An event of the app's start and run, such as {@link StartedEvent}. */
public interface AppEvent {
}
