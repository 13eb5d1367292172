package unnamed;

/**
 * Adds no members; one shared instance serves all callers.
 */
public final class NoopHandler implements EventHandler {
    public static final NoopHandler INSTANCE = new NoopHandler();
}
