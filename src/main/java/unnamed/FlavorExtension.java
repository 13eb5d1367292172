package unnamed;

/**
 * The build flavour's hooks into the program's start and the activity's start and stop. The
 * sideload build's {@link UpdatePresenter} schedules its update checks on {@link #start()},
 * re-queues the on-start check on {@link #onStart()} and interrupts a download on {@link #onStop()}.
 */
public interface FlavorExtension {
    /** Called once from the application's start work. */
    void start();

    /** Called from MainActivity.onStart. */
    void onStart();

    /** Called from MainActivity.onStop. */
    void onStop();
}
