package unnamed;

/**
 * Holds no state, so the one shared instance can serve every use.
 */
public final class NoopListener implements Listener {
    public static final NoopListener instance = new NoopListener();
}
