package unnamed;

/**
 * A merged default-value supplier (its bodies were lost); kind picks the value. Kind 9 is the film browse's card
 * prefetch local (VodBrowseKt.LocalCardPrefetch): 0, so a ready cell registers its focus at once unless a screen
 * provides a frame count. Kinds 20 to 22 are the film controller's default stop action, emitter and listener: they do
 * nothing. The other kinds' callers wait in pending/.
 */
public final class ItemFilterStrategy implements Supplier2 {
    public final byte kind;

    public ItemFilterStrategy(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 9) {
            return Integer.valueOf(0);
        }
        if (this.kind >= 20 && this.kind <= 22) {
            return kotlin.Unit.INSTANCE;
        }
        throw new IllegalArgumentException("ItemFilterStrategy kind " + this.kind + " has no body yet");
    }
}
