/*
 * Shared singleton whose toString yields the empty JSON object text "{}".
 */
package unnamed;

public final class EmptyJsonObject extends CacheUtils {
    /**
     * Shared instance.
     */
    public static final EmptyJsonObject EMPTY = new EmptyJsonObject();

    @Override
    public final String toString() {
        return "{}";
    }
}
