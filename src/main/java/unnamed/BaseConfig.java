package unnamed;

/** A sparse map from small int indices to values, iterated in index order. */
public abstract class BaseConfig implements Iterable {
    public abstract int size();

    public abstract void set(int index, StoredValue value);

    public abstract Object get(int index);
}
