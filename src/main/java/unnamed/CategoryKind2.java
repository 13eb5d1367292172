package unnamed;

/** A VOD browse category (all, continue watching, classics, a genre), told apart by the key {@link #label()} gives. */
public interface CategoryKind2 {
    String label();
}
