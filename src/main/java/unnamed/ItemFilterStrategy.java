package unnamed;

/**
 * A merged default-value supplier (its bodies were lost); kind picks the value. Kind 9 is the film browse's card
 * prefetch local (VodBrowseKt.LocalCardPrefetch): 0, so a ready cell registers its focus at once unless a screen
 * provides a frame count. The other kinds' callers wait in pending/.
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
        throw new IllegalArgumentException("ItemFilterStrategy kind " + this.kind + " has no body yet");
    }
}
