/*
 * Exposes a shared DefaultSettings implementation through the INSTANCE constant.
 */
package unnamed;

public final class DefaultHolder implements DefaultSettings {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
