package unnamed;

/** The outcome of normalising a value, such as {@link ValueHolder6}. */
public interface NormaliseResult {
}
