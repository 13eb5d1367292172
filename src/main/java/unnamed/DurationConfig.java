/*
 * Declares a final class whose constructor takes an int and three long values.
 */
package unnamed;

public final class DurationConfig {
    public DurationConfig(int n, long connectTimeoutMs, long readTimeoutMs, long writeTimeoutMs)
    {

    }
}
