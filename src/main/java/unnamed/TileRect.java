/*
 * An immutable rectangle given by float left, top, width and height. It also reports inset edges
 * within a 960x540 canvas. Equality compares each field approximately through
 * ObjectsEquality.approxEquals.
 */
package unnamed;

public final class TileRect {
    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public TileRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    // A tile touching the bottom edge of the 960x540 canvas gets a fixed inset.
    public final float getBottom() {
        // Example: top 270 and height 270 reach 540 and give 513. Top 0 and height 270 give 270 -
        // 12 = 258.
        return ObjectsEquality.approxEquals(top + height, 540.0F)
                ? 513.0F
                : (top + height) - 12.0F;
    }

    public final float getLeft() {
        // A tile on the left edge gets 48, and any other tile is moved in by 12, so left 480 gives
        // 492.
        return ObjectsEquality.approxEquals(left, 0.0F) ? 48.0F : left + 12.0F;
    }

    public final float getRight() {
        // Example: left 480 and width 480 reach 960 and give 912. Left 0 and width 480 give 480 -
        // 12 = 468.
        return ObjectsEquality.approxEquals(left + width, 960.0F)
                ? 912.0F
                : (left + width) - 12.0F;
    }

    @Override
    public final String toString() {
        return "MultiScreenTileRect(left=" + ObjectsEquality.formatFloat(this.left)
                + ", top=" + ObjectsEquality.formatFloat(this.top)
                + ", width=" + ObjectsEquality.formatFloat(this.width)
                + ", height=" + ObjectsEquality.formatFloat(this.height) + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TileRect)) return false;
        TileRect that = (TileRect) other;
        return ObjectsEquality.approxEquals(left, that.left)
                && ObjectsEquality.approxEquals(top, that.top)
                && ObjectsEquality.approxEquals(width, that.width)
                && ObjectsEquality.approxEquals(height, that.height);
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(left) * 31;
        hash = StringHelpers.combineFloatHash(top, hash, 31);
        hash = StringHelpers.combineFloatHash(width, hash, 31);
        return Float.hashCode(height) + hash;
    }
}
