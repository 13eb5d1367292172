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

    /**
     * The top bar's trailing slot for this flavour (the update chip), or null when there is none.
     * Composed by the top bar with its own flags: on a TV layout, shown, enabled, and whether the
     * menu badge shows.
     */
    TopBarTrailingSlot topBarSlot(boolean isTV, boolean visible, boolean enabled, boolean showMenuBadge,
            Composer composer, int changed);

    /** The banner this flavour asks the screen to show now, or null when there is none. */
    BannerEntry eventBanner(Composer composer);
}
