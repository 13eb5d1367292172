/*
 * ContentSlot whose getValue always returns the long fixed at construction.
 */
package unnamed;

public final class FixedLongValue implements ContentSlot {
    public final long value;

    public FixedLongValue(long a) {
        this.value = a;
    }

    @Override  // ContentSlot
    public final long getValue() {
        return this.value;
    }
}
