package unnamed;

/**
 * Adds no members; one shared instance serves all callers.
 */
public final class EmptyHandler implements EventHandler {
    public static final EmptyHandler INSTANCE = new EmptyHandler();
}
