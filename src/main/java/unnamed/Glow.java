/*
 * Immutable value holding one packed colour, with DEFAULT built from ColorValue.UNSPECIFIED.
 * equals compares colours through ColorUtils.equalsColor and hashCode is derived from the colour
 * alone, while toString prints the colour next to an elevation that is always 0.
 */
package unnamed;

public final class Glow {
    public static final Glow DEFAULT = new Glow(ColorValue.UNSPECIFIED);

    public final long elevationColor;

    public Glow(long j) {

        this.elevationColor = j;
    }

    @Override
    public final boolean equals(Object obj) {
        long other2;
        if (this == obj) {
            return true;
        }
        // Comparing classes exactly rejects null and any object of another class.
        if (obj == null || Glow.class != obj.getClass()) {
            return false;
        }
        Glow that = (Glow) obj;
        other2 = that.elevationColor;
        int stable = ColorValue.stableFlag;
        return ColorUtils.equalsColor(this.elevationColor, other2) && ObjectsEquality.equalsFloat(0.0f, 0.0f);
    }

    @Override
    public final int hashCode() {
        int stable = ColorValue.stableFlag;
        return Long.hashCode(this.elevationColor) * 31;
    }

    @Override
    public final String toString() {
        return "Glow(elevationColor=" + ColorValue.describe(this.elevationColor) + ", elevation=" + ObjectsEquality.describeFloat(0.0f) + ")";
    }
}
