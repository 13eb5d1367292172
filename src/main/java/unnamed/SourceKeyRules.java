package unnamed;

import java.util.Set;

/**
 * A source's key overrides (ApiClient.resolveSourceKey): stored like the marks, as
 * "sourceId:key=replacement"; a key without an override resolves to itself.
 */
public final class SourceKeyRules {
    private SourceKeyRules() {
    }

    public static String resolve(long sourceId, String key, Set<String> overrides) {
        String prefix = sourceId + ":" + key + "=";
        for (String override : overrides) {
            if (override.startsWith(prefix)) {
                return override.substring(prefix.length());
            }
        }
        return key;
    }
}
