package unnamed;

/** The outcome of normalizing a value, such as {@link InvalidResult}. */
public interface NormalizeResult {
}
