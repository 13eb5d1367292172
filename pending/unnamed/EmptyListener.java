package unnamed;

/**
 * Holds no state, so the one shared instance can serve every use.
 */
public final class EmptyListener implements Listener {
    public static final EmptyListener instance = new EmptyListener();
}
