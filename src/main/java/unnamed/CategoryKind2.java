package unnamed;

/**
 * A VOD browse category (all, continue watching, classics, a genre), told apart by the key {@link #label()} gives. It
 * is a series row's tag ({@link CategoryTag}: its label and key are this key; {@link #code()} is the key under the
 * name the series tab's record reads).
 */
public interface CategoryKind2 extends CategoryTag {
    String label();

    @Override
    default String getLabel() {
        return label();
    }

    default String code() {
        return getKey();
    }
}
