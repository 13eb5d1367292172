/*
 * Immutable path segment holding two points, with value equality over all four coordinates.
 */
package unnamed;

public final class QuadPathSegment extends PathSegment {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public QuadPathSegment(float x1, float y1, float x2, float y2) {
        // The superclass receives 1 for every quad segment.
        super(1);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            return other instanceof QuadPathSegment && Float.compare(this.x1, ((QuadPathSegment)other).x1) == 0 && Float.compare(this.y1, ((QuadPathSegment)other).y1) == 0 && Float.compare(this.x2, ((QuadPathSegment)other).x2) == 0 ? Float.compare(this.y2, ((QuadPathSegment)other).y2) == 0 : false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash folds the coordinates in the order x1, y1, x2, y2, starting from x1's hash
        // times 31 and mixing in y1 and x2 through HashMath.mix.
        int result = Float.hashCode(this.x1) * 31;
        int withY1 = HashMath.mix(this.y1, result, 31);
        int withX2 = HashMath.mix(this.x2, withY1, 31);
        return Float.hashCode(this.y2) + withX2;
    }

    @Override
    public final String toString() {
        return "QuadTo(x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ')';
    }
}
