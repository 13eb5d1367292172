/*
 * Value object for the classic category kind: label returns the same fixed text for every
 * instance, while equality, hashing and text form depend only on labelKey.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicLabel implements CategoryKind2 {

    public final String labelKey;

    public ClassicLabel(String labelKey) {
        this.labelKey = labelKey;
    }

    @Override
    public final String label() {
        // Fixed text, so instances with different labelKey values still report the same label.
        return "classic";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassicLabel)) {
            return false;
        }
        ClassicLabel other = (ClassicLabel) obj;
        // Intrinsics.areEqual treats two null keys as equal and otherwise uses String.equals.
        if (Intrinsics.areEqual(this.labelKey, other.labelKey)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // labelKey must be non-null here, although equals accepts null through Intrinsics.areEqual.
        return this.labelKey.hashCode();
    }

    @Override
    public final String toString() {
        return CommonHelpers.wrapValue("Classic(labelKey=", this.labelKey, ")");
    }
}
