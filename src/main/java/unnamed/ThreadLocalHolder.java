/*
 * Holds one shared ThreadLocal. Each thread reads its own value, and that value is null until the
 * thread sets it.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();
}
