/*
 * Holds four mutable, nullable references with value equality: equals and hashCode both read the
 * same four fields, so two holders with equal fields compare equal and hash alike, and toString
 * prints all four.
 */
package unnamed;

public final class BorderCache {
    public wd imageBitmap = null;
    public ta canvas = null;
    public CanvasDrawScope canvasDrawScope = null;
    public af borderPath = null;

    @Override
    public final boolean equals(Object o) {
        // Identical references return true at once; otherwise the other object must be a
        // BorderCache whose four fields each match under ObjectsUtil.areEqual.
        if (this != o) {
            if (o instanceof BorderCache) {
                BorderCache other = (BorderCache) o;
                if (ObjectsUtil.areEqual(imageBitmap, other.imageBitmap) && ObjectsUtil.areEqual(canvas, other.canvas)
                        && ObjectsUtil.areEqual(canvasDrawScope, other.canvasDrawScope)
                        && ObjectsUtil.areEqual(borderPath, other.borderPath)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        wd imageBitmap = this.imageBitmap;
        // Null fields add 0 and each step multiplies by 31; with only imageBitmap set and hashing
        // to 1, the result is 1*31*31*31 = 29791.
        int result = (imageBitmap == null ? 0 : imageBitmap.hashCode()) * 31;
        ta canvas = this.canvas;
        result = (result + (canvas == null ? 0 : canvas.hashCode())) * 31;
        CanvasDrawScope canvasDrawScope = this.canvasDrawScope;
        result = (result + (canvasDrawScope == null ? 0 : canvasDrawScope.hashCode())) * 31;
        af borderPath = this.borderPath;
        return result + (borderPath != null ? borderPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BorderCache(imageBitmap=" + imageBitmap + ", canvas=" + canvas + ", canvasDrawScope=" + canvasDrawScope + ", borderPath=" + borderPath + ")";
    }
}
