package unnamed;

/** A content check's result: a count ({@link IntHolder}) or one string, such as {@link StringHolder}. */
public interface Labeled {
}
