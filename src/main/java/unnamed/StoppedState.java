package unnamed;

/** The on-demand player's phase when it is stopped: playback ended and released. */
public final class StoppedState implements PlaybackState5 {

    public static final StoppedState INSTANCE = new StoppedState();

    private StoppedState() {
    }
}
