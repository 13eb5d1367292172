package unnamed;

/**
 * The build's one merged class for several Kotlin companion objects and singletons, told apart by
 * the kind given to the constructor (3 is LoadState3's companion, 11 the shared instance of
 * SharedValues, 13 AppLogger's default). Its methods are in no file; the callers use the instances
 * only as values.
 */
public final class Policy {
    public final byte kind;

    public Policy(byte kind) {
        this.kind = kind;
    }
}
