package unnamed;

/** Something that can tell whether it is empty. */
public interface Checkable {
    boolean isEmpty2();
}
