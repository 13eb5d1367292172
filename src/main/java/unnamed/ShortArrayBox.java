package unnamed;

/** An unsigned short array: the boxed form of its short storage. */
public final class ShortArrayBox {
    public final short[] storage;

    public ShortArrayBox(short[] storage) {
        this.storage = storage;
    }
}
