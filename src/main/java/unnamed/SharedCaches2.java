/*
 * Holds one shared SizedHolder built with 128, created at class initialization.
 */
package unnamed;

public abstract class SharedCaches2 {
    public static final SizedHolder defaultCache = new SizedHolder(128);
}
