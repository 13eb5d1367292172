/*
 * Describes one fixed, layout-direction-aware touch-bounds expansion of 10 at start and end and 40
 * at top and bottom; with no fields, every instance is interchangeable.
 */
package unnamed;

public final class TouchBoundsExpansion {

    @Override
    public final boolean equals(Object it) {
        if (this == it) {
            return true;
        } else {
            if (it instanceof TouchBoundsExpansion) {
                // Each comparison is between identical constants, so any two instances are equal.
                if (ObjectsEquality.floatsEqual(10.0F, 10.0F) &&
                    ObjectsEquality.floatsEqual(40.0F, 40.0F) &&
                    ObjectsEquality.floatsEqual(10.0F, 10.0F) &&
                    ObjectsEquality.floatsEqual(40.0F, 40.0F)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals, since all instances compare equal.
        return 905970895;
    }

    @Override
    public final String toString() {
        // Each side goes through formatDp and is joined in start, top, end, bottom order.
        String start = ObjectsEquality.formatDp(10.0F);
        String top = ObjectsEquality.formatDp(40.0F);
        String end = ObjectsEquality.formatDp(10.0F);
        String bottom = ObjectsEquality.formatDp(40.0F);

        StringBuilder builder = new StringBuilder();
        builder.append("DpTouchBoundsExpansion(start=");
        builder.append(start);
        builder.append(", top=");
        builder.append(top);
        builder.append(", end=");
        builder.append(end);
        builder.append(", bottom=");
        builder.append(bottom);
        builder.append(", isLayoutDirectionAware=true)");

        return builder.toString();
    }
}
