package unnamed;

/** Equality of two dp values, as Compose's Dp compares them. */
public final class ShapeComparison {
    private ShapeComparison() {
    }

    public static boolean isSame(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
