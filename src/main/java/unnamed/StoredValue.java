package unnamed;

/** A value kept in a {@link BaseConfig}. */
public interface StoredValue {
}
