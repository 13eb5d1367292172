package unnamed;

/** The result of checking a word. */
public interface WordResult {
}
