package unnamed;

/** A row of the about screen's list; its key tells rows apart in the list. */
public interface AboutRow {
    String getKey();
}
