package unnamed;

/**
 * Something that holds state it can drop on request (a tracked set, a guide controller).
 */
public interface Clearable {
    void clear();
}
