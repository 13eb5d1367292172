package unnamed;

/** A value that carries one string, such as {@link StringHolder}. */
public interface Labeled {
}
