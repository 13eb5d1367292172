package unnamed;

/**
 * Playback control callbacks.
 */
public interface KeyEventListener extends Stoppable {

    /**
     * Prepares the player for playback.
     */
    void prepare(KeyEvent2 action, KeyAction forceSettings, long startPosition);

    /**
     * Pauses the ongoing playback.
     * Default behavior releases the player.
     */
    default void pause() {
        // By default pausing releases the player like stop does, so an implementation that must
        // resume after pause needs to override this.
        release();
    }

    /**
     * Stops the ongoing playback by releasing the player.
     */
    @Override
    default void stop() {
        release();
    }

    /**
     * Releases player resources. Must be implemented.
     */
    void release();

    /**
     * Resets playback state. Does nothing by default.
     */
    default void reset() {
    }

    /**
     * Returns current playback position, defaults to {@link MiscUtils#getDefaultTimeout()}.
     */
    default long currentPosition() {
        int unset = PositionDefaults.UNSET;
        // The default does not report a real position; it returns the default timeout value.
        return MiscUtils.getDefaultTimeout();
    }

    /**
     * Returns playback state, defaults to false.
     */
    default boolean isPaused() {
        return false;
    }
}
