/*
 * Holds DEFAULT_FLAGS as zero; class initialisation also calls Logger2.log once.
 */
package unnamed;

public abstract class ProcessConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0x0;
        Logger2.log("ProcessUtils");
    }
}
