package unnamed;

/** Base of the holders that are built with a maximum size. */
public abstract class SizedBase {
    public final int maxSize;

    protected SizedBase(int maxSize) {
        this.maxSize = maxSize;
    }
}
