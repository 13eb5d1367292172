package unnamed;

/** Something whose ongoing work (playback, a task) can be stopped. */
public interface Stoppable {
    void stop();
}
