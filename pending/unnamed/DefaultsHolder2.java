/*
 * Exposes one shared CallListener constant built from the byte value 20.
 */
package unnamed;

public interface DefaultsHolder2 {
    CallListener DEFAULT_PRIORITY = new CallListener((byte) 20);
}
