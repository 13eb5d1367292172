/*
 * Caches the JVM's available processor count once at class load.
 */
package unnamed;

public abstract class Processors {
    public static final int PROCESSOR_COUNT;

    static {
        Runtime runtime = Runtime.getRuntime();
        PROCESSOR_COUNT = runtime.availableProcessors();
    }
}
