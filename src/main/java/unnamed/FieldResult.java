package unnamed;

/** The outcome of checking one request field, such as {@link InvalidField}. */
public interface FieldResult {
}
