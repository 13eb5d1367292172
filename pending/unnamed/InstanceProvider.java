/*
 * Supplier chosen by kind: kind 0 (CREATES_INSTANCE) builds a new l61 from l61.b on every call,
 * and any other kind, such as NULL_PRODUCER, returns null.
 */
package unnamed;

public final class InstanceProvider implements Supplier2 {

    public static final InstanceProvider CREATES_INSTANCE = new InstanceProvider((byte) 0);

    public static final InstanceProvider NULL_PRODUCER = new InstanceProvider((byte) 1);

    public final byte kind;

    public InstanceProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new l61(l61.b);
            default:
                return null;
        }
    }
}
