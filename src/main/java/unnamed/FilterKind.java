package unnamed;

/**
 * Filter categories, each with a lowercase text label.
 */
public enum FilterKind {
    CHANNEL("channel"),
    CATEGORY("category"),
    COUNTRY("country");

    public final String label;
    /** The label under the name DeleteItem and PersonalSessionManager read. */
    public final String key;

    private FilterKind(String label) {
        this.label = label;
        this.key = label;
    }

    /** The kind whose label is name, or null for an unknown name. */
    public static FilterKind fromName(String name) {
        for (FilterKind kind : values()) {
            if (kind.label.equals(name)) {
                return kind;
            }
        }
        return null;
    }
}
