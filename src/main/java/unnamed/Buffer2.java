package unnamed;

/**
 * The build's merged class for small per-kind values, told apart by the kind given to the
 * constructor: 11 is PinGate's lock object, 29 SidebarRenderer's divider-style factory (its body is
 * in no file). PinGate uses its instance only as a value. CoroutineUtils.kt's no-argument Buffer2 is
 * another class (an okio Buffer).
 */
public final class Buffer2 {
    public final byte kind;

    public Buffer2(byte kind) {
        this.kind = kind;
    }
}
