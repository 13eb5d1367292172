package unnamed;

/** An object whose only use is as a monitor for synchronized blocks; kind tells its owner's case. */
public final class LockObject {
    public final byte kind;

    public LockObject(byte kind) {
        this.kind = kind;
    }
}
