/*
 * Mutable float rectangle whose left, top, right and bottom edges all start at zero; it can be
 * clipped in place by intersect, tested by isEmpty, moved by a packed offset and formatted by
 * toString.
 */
package unnamed;

public final class MutableRect {
    public float left = 0.0F;
    public float top = 0.0F;
    public float right = 0.0F;
    public float bottom = 0.0F;

    public final void intersect(float left, float top, float right, float bottom) {
        // Disjoint rectangles leave left past right or top past bottom, e.g. clipping 0..10 by
        // 20..30 gives left 20 and right 10, which isEmpty then reports.
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        // A rectangle of zero width or height counts as empty too, e.g. left 5 and right 5.
        if (this.left >= this.right | this.top >= this.bottom) {
            return true;
        } else {
            return false;
        }
    }

    public final void offset(long offset) {
        // The high 32 bits hold the float bits of the x shift and the low 32 bits those of y; both
        // edges on each axis move by the same amount.
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        this.left += dx;
        this.top += dy;
        this.right += dx;
        this.bottom += dy;
    }

    @Override
    public final String toString() {
        String leftText = ResultMapper2.format(this.left);
        String topText = ResultMapper2.format(this.top);
        String rightText = ResultMapper2.format(this.right);
        String bottomText = ResultMapper2.format(this.bottom);

        return StringConcat.finish(StringConcat.builder("MutableRect(", leftText, ", ", topText, ", "), rightText, ", ", bottomText, ")");
    }
}
