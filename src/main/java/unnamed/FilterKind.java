package unnamed;

/**
 * Filter categories, each with a lowercase text label.
 */
public enum FilterKind {
    CHANNEL("channel"),
    CATEGORY("category"),
    COUNTRY("country");

    public final String label;

    private FilterKind(String label) {
        this.label = label;
    }
}
