package unnamed;

/**
 * The built-in channel categories, with their English labels. The declaration order is the one the
 * label switches read by ordinal; a category is stored by its constant's name.
 */
public enum AgeRating {
    EVENTS("Events"),
    ENTERTAINMENT("Entertainment"),
    NEWS("News"),
    SPORT("Sport"),
    MOVIES("Movies"),
    SERIES("Series"),
    DOCS("Docs"),
    KIDS("Kids"),
    MUSIC("Music"),
    LIFESTYLE("Lifestyle"),
    LOCAL("Local"),
    RELIGION("Religion"),
    ADULT("Adult"),
    OTHER("Other");

    public final String label;

    AgeRating(String label) {
        this.label = label;
    }

    /** The category stored under this name, or null for null or an unknown name. */
    public static AgeRating parse(String name) {
        if (name == null) {
            return null;
        }
        for (AgeRating rating : values()) {
            if (rating.name().equals(name)) {
                return rating;
            }
        }
        return null;
    }

    public static AgeRating fromKey(String name) {
        return parse(name);
    }

    public static AgeRating fromName(String name) {
        return parse(name);
    }
}
