/*
 * Immutable path segment holding one horizontal offset dx, with value equality.
 */
package unnamed;

public final class RelativeHorizontalPosition extends PathSegment {
    public final float dx;

    public RelativeHorizontalPosition(float dx) {
        super(3);
        this.dx = dx;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeHorizontalPosition)) {
            return false;
        }
        RelativeHorizontalPosition c = (RelativeHorizontalPosition) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        return Float.compare(this.dx, c.dx) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.dx);
    }

    public final String toString() {
        return "RelativeHorizontalTo(dx=" + this.dx + ")";
    }
}
