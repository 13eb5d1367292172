package unnamed;

/** An unsigned long array: the boxed form of its long storage. */
public final class LongArrayHolder {
    public final long[] storage;

    public LongArrayHolder(long[] storage) {
        this.storage = storage;
    }
}
