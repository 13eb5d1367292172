package unnamed;

/** The on-demand player's phase when it is idle: nothing loaded. */
public final class IdleState implements PlaybackState5 {

    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }
}
