/*
 * Holds a card grid's measurements as an immutable value; equality, hash and text cover all six
 * fields, so two grids with the same measurements compare equal.
 */
package unnamed;

/**
 * The size of the cards in a grid: card width and height, corner radius and padding (dp), how many cards a row
 * holds, and whether the cards are the compact kind.
 */
public final class CardSlot {
    public final float width;
    public final float height;
    public final float cornerRadius;
    public final float padding;
    public final byte capacity;
    public final boolean compact;

    public CardSlot(float width, float height, float cornerRadius, float padding, int capacity, boolean compact) {
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        // The count is narrowed to a byte, so values above 127 wrap: 200 is stored as -56.
        this.capacity = (byte) capacity;
        this.compact = compact;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardSlot)) {
            return false;
        }
        CardSlot that = (CardSlot) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Float.hashCode below.
        return Float.compare(width, that.width) == 0 && Float.compare(height, that.height) == 0
                && Float.compare(cornerRadius, that.cornerRadius) == 0 && Float.compare(padding, that.padding) == 0
                && capacity == that.capacity && compact == that.compact;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; all zero and false gives 0.
        int result = Float.hashCode(width);
        result = result * 31 + Float.hashCode(height);
        result = result * 31 + Float.hashCode(cornerRadius);
        result = result * 31 + Float.hashCode(padding);
        result = result * 31 + capacity;
        return result * 31 + Boolean.hashCode(compact);
    }

    @Override
    public String toString() {
        // Lists all six fields, including the stored capacity byte.
        return "CardSize(width=" + width + ", height=" + height + ", cornerRadius=" + cornerRadius + ", padding="
                + padding + ", capacity=" + capacity + ", compact=" + compact + ")";
    }
}
