package unnamed;

/**
 * What a warm VOD page may hold (ApiClient.savePageRows/savePageKey): its catalogue key must fit
 * into the stored JSON as it is, and each row's key must be one of the tab keys of its kind (the
 * film tabs are {@link WarmVodSnapshot#baseKeys}; series add "g11", the series-only genre).
 */
public final class PageKeyRules {
    private PageKeyRules() {
    }

    /** Not empty, and no control character, quote or backslash. */
    public static boolean isValidKey(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c < ' ' || c == '"' || c == '\\') {
                return false;
            }
        }
        return true;
    }

    /** Whether key names a tab of scope's page. */
    public static boolean isValidRowKey(String key, MediaKind scope) {
        return (scope == MediaKind.SERIES ? WarmVodSnapshot.extendedKeys : WarmVodSnapshot.baseKeys).contains(key);
    }
}
