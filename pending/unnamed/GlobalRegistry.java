/*
 * Holds one process-wide BackStack, reached through the static instance field.
 */
package unnamed;

public final class GlobalRegistry {

    public static final GlobalRegistry instance = new GlobalRegistry();
    public final BackStack registry = new BackStack();
}
