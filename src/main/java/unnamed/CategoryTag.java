package unnamed;

/**
 * The key of a film or series row (religion, continue watching...). Each tag gives its key under
 * one of two names; the other name hands on to it.
 */
public interface CategoryTag {

    default String getKey() {
        return getLabel();
    }

    default String getLabel() {
        return getKey();
    }
}
