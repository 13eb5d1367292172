package unnamed;

/**
 * Four mutable slots filled while a playlist header is read (catch-up mode, catch-up source,
 * catch-up days and time shift, in that order); kind is the tag it was built with.
 */
public final class MutableHolder {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public MutableHolder(byte kind) {
        this.kind = kind;
    }
}
