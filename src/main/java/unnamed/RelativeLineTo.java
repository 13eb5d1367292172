/*
 * A path segment holding a relative offset; it passes 3 to the PathSegment constructor and has
 * value equality over both floats.
 */
package unnamed;

/**
 * Lowercase l: move by a relative vector with an implicit line edge.
 */
public final class RelativeLineTo extends PathSegment {
    public final float dx;
    public final float dy;

    public RelativeLineTo(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeLineTo)) return false;
        RelativeLineTo that = (RelativeLineTo) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals consistent with Float.hashCode.
        if (Float.compare(dx, that.dx) != 0) return false;
        return Float.compare(dy, that.dy) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(dx);
        result = result * 31 + Float.hashCode(dy);
        return result;
    }

    @Override
    public final String toString() {
        return "RelativeLineTo(dx=" + dx + ", dy=" + dy + ")";
    }
}
