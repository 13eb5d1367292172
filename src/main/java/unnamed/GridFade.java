/*
 * Value pairing an optional top value with a solidFrom float, compared, hashed and printed field
 * by field.
 */
package unnamed;

public final class GridFade {
    public final Float top;
    public final float solidFrom;

    public GridFade(Float f, float f2) {
        this.top = f;
        this.solidFrom = f2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridFade)) {
            return false;
        }
        GridFade gridFade = (GridFade) obj;
        // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0 apart from -0.0.
        if (!ObjectsUtil.areEqual(this.top, gridFade.top) || Float.compare(this.solidFrom, gridFade.solidFrom) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Float f = this.top;
        // A null top adds zero; otherwise top's hash is multiplied by 31 before solidFrom's hash
        // is added.
        return Float.hashCode(this.solidFrom) + ((f == null ? 0 : f.hashCode()) * 31);
    }

    public final String toString() {
        return "GridFade(top=" + this.top + ", solidFrom=" + this.solidFrom + ")";
    }
}
