package unnamed;

/** Growable builder of a primitive array: it grows on demand and builds the array it holds. */
public abstract class ByteSinkBase {
    public abstract Object build();

    public abstract void ensureCapacity(int minCapacity);

    public abstract int size();
}
