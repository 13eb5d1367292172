/*
 * Holds left, top, right and bottom layer outsets, all written as 0.0f, and publishes one shared
 * ZERO instance. Equality, hash and text all follow those four values.
 */
package unnamed;

public final class LayerOutsets {
    public static final LayerOutsets ZERO;

    static {
        LayerOutsets layerOutsets = new LayerOutsets();
        // Each outset is compared against 0.0f, and a negative one is reported as an illegal
        // argument before ZERO is published.
        if (ObjectsEquality.compare(0.0f, 0.0f) < 0 || ObjectsEquality.compare(0.0f, 0.0f) < 0 || ObjectsEquality.compare(0.0f, 0.0f) < 0 || ObjectsEquality.compare(0.0f, 0.0f) < 0) {
            ErrorReporter.illegalArgument("Layer outsets must be non-negative");
        }
        ZERO = layerOutsets;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayerOutsets)) {
            return false;
        }
        // All four compared pairs are 0.0f, so any two LayerOutsets are equal, which matches
        // hashCode returning 0 for every instance.
        return ObjectsEquality.floatsEqual(0.0f, 0.0f) && ObjectsEquality.floatsEqual(0.0f, 0.0f) && ObjectsEquality.floatsEqual(0.0f, 0.0f) && ObjectsEquality.floatsEqual(0.0f, 0.0f);
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        String left = ObjectsEquality.formatFloat(0.0f);
        String top = ObjectsEquality.formatFloat(0.0f);
        String right = ObjectsEquality.formatFloat(0.0f);
        String bottom = ObjectsEquality.formatFloat(0.0f);
        // Builds LayerOutsets(left=…, top=…, right=…, bottom=…), with each value formatted by
        // ObjectsEquality.formatFloat.
        return StringHelpers.appendFourAndGet(StringHelpers.builderOfFive("LayerOutsets(left=", left, ", top=", top, ", right="), right, ", bottom=", bottom, ")");
    }
}
