package unnamed;

/** A target whose content can be cleared. */
public interface ClearableTarget {
    void clear();
}
